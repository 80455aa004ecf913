/*
 * Copies the subtitle input's current text into the form view model's subtitle LiveData each time
 * the bound text changes, which is the reverse direction of a two-way binding.
 */
package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.support.form.viewmodel.ProductInputViewModel;

public class SubtitleChangeListener implements InverseBindingListener {
    public final ProductFormState formState;

    public SubtitleChangeListener(ProductFormState formState) {
        this.formState = formState;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(formState.subtitleInput);
        ProductInputViewModel viewModel = formState.mViewModel;
        // A null view model or LiveData skips the write without error.
        if (viewModel != null) {
            MutableLiveData<String> liveData = viewModel.getSubtitle();
            if (liveData != null) {
                liveData.setValue(text);
            }
        }
    }
}
