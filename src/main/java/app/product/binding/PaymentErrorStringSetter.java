/*
 * Two-way binding callback for PaymentInputBinding. On each text change it reads textView and
 * writes the string into the payment view model's paytmError LiveData. If the view model or the
 * LiveData is null, nothing is stored.
 */
package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

public class PaymentErrorStringSetter implements InverseBindingListener {
    /**
     * Held so that onChange reads the view model bound at the time of the edit.
     */
    public final PaymentInputBinding binding;

    public PaymentErrorStringSetter(PaymentInputBinding viewBinding) {
        this.binding = viewBinding;
    }

    @Override
    public void onChange() {
        // Pushes the edited text back into the payment view model
        String stringValue = TextViewBindingAdapter.getTextString(binding.textView);
        boolean viewModelNotNull = binding.paymentViewModel != null;
        if (viewModelNotNull) {
            MutableLiveData<String> paytmError = binding.paymentViewModel.getPaytmError();
            // setValue must run on the main thread, which holds as long as the text change is
            // delivered from the view.
            if (paytmError != null) {
                paytmError.setValue(stringValue);
            }
        }
    }
}
