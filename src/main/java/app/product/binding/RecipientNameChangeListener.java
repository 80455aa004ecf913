package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;

/**
 * Inverse-binding listener that writes the recipient's edited name into the view model's
 * LiveData. The edit is dropped when either of them is null.
 */
public class RecipientNameChangeListener implements InverseBindingListener {
    public final RecipientDetailBindingImpl owner;

    public RecipientNameChangeListener(RecipientDetailBindingImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String value = TextViewBindingAdapter.getTextString(owner.nameInput);
        ProductScreenViewModel viewModel = owner.mViewModel;
        if (viewModel != null) {
            MutableLiveData<String> liveData = viewModel.getRecipientName();
            if (liveData != null) {
                liveData.setValue(value);
            }
        }
    }
}
