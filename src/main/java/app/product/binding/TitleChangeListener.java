/*
 * Writes the title input's text back into the form view model's title LiveData on every change the
 * binding reports, working the same way as the subtitle listener for a different field.
 */
package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.support.form.viewmodel.ProductInputViewModel;

public class TitleChangeListener implements InverseBindingListener {
    public final ProductFormState formState;

    public TitleChangeListener(ProductFormState formState) {
        this.formState = formState;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(formState.titleInput);
        ProductInputViewModel viewModel = formState.mViewModel;
        // Setting the LiveData notifies its observers, so views bound to the title see the edit; a
        // null view model or LiveData makes this a no-op.
        if (viewModel != null) {
            MutableLiveData<String> liveData = viewModel.getTitle();
            if (liveData != null) {
                liveData.setValue(text);
            }
        }
    }
}
