/*
 * Two-way binding callback for the subtitle field of ProductInputBinding. On each text change it
 * reads textViewSubtitle and stores the string in the view model's subtitle LiveData. A null view
 * model or a null LiveData means the edit is not stored.
 */
package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

public class SubtitleStringSetter implements InverseBindingListener {
    /**
     * Kept so that the view model bound at the time of each edit is the one that gets updated.
     */
    public final ProductInputBinding binding;

    public SubtitleStringSetter(ProductInputBinding viewBinding) {
        this.binding = viewBinding;
    }

    @Override
    public void onChange() {
        // Pushes the edited subtitle text back into the view model
        String stringValue = TextViewBindingAdapter.getTextString(binding.textViewSubtitle);
        boolean viewModelNotNull = binding.productInputViewModel != null;
        if (viewModelNotNull) {
            MutableLiveData<String> subtitleValue = binding.productInputViewModel.getSubtitleValue();
            if (subtitleValue != null) {
                // Posting the value makes observers of the subtitle LiveData see the user's edit.
                subtitleValue.setValue(stringValue);
            }
        }
    }
}
