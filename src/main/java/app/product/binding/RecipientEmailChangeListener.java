package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;

/**
 * Inverse-binding listener that writes the recipient's edited email into the view model's
 * LiveData. The edit is dropped when either of them is null.
 */
public class RecipientEmailChangeListener implements InverseBindingListener {
    public final RecipientDetailBindingImpl owner;

    public RecipientEmailChangeListener(RecipientDetailBindingImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String value = TextViewBindingAdapter.getTextString(owner.emailInput);
        ProductScreenViewModel viewModel = owner.mViewModel;
        if (viewModel != null) {
            MutableLiveData<String> liveData = viewModel.getRecipientEmail();
            if (liveData != null) {
                liveData.setValue(value);
            }
        }
    }
}
