/*
 * Two-way binding callback for the title field of ProductInputBinding. When the text changes it
 * reads the current text from textViewTitle and writes it into the view model's title LiveData. If
 * the view model or that LiveData is null, the edit is dropped.
 */
package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

public class LiveDataStringSetter implements InverseBindingListener {
    /**
     * Held so that onChange can reach both the text view and the current view model.
     */
    public final ProductInputBinding binding;

    public LiveDataStringSetter(ProductInputBinding viewBinding) {
        this.binding = viewBinding;
    }

    @Override
    public void onChange() {
        // Pushes the edited title text back into the view model
        String stringValue = TextViewBindingAdapter.getTextString(binding.textViewTitle);
        boolean viewModelNotNull = binding.productInputViewModel != null;
        // The view model is read at change time, so whichever one is bound at that moment receives
        // the text.
        if (viewModelNotNull) {
            MutableLiveData<String> titleValue = binding.productInputViewModel.getTitleValue();
            if (titleValue != null) {
                titleValue.setValue(stringValue);
            }
        }
    }
}
