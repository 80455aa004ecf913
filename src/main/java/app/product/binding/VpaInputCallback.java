package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

/**
 * Two-way listener for the VPA field of the UPI form: the typed text goes back into the LiveData
 * that UpiPaymentBinding shows in it; skipped when the view model or that LiveData is null.
 */
public class VpaInputCallback implements InverseBindingListener {
    public final UpiPaymentBinding binding;

    public VpaInputCallback(UpiPaymentBinding viewBinding) {
        this.binding = viewBinding;
    }

    @Override
    public void onChange() {
        String stringValue = TextViewBindingAdapter.getTextString(binding.editTextVpa);
        if (binding.getPaymentViewModel() != null) {
            MutableLiveData<String> vpaText = binding.getPaymentViewModel().getLastPaymentError();
            if (vpaText != null) {
                vpaText.setValue(stringValue);
            }
        }
    }
}
