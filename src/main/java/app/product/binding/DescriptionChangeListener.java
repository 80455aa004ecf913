/*
 * Pushes text typed into a description input back into the view model's LiveData, which is the
 * edit-to-model half of a two-way binding; the binding layer calls onChange after the watched text
 * changes.
 */
package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.support.form.viewmodel.ProductDescriptionViewModel;

public class DescriptionChangeListener implements InverseBindingListener {

    public final DescriptionFormState descriptionState;

    public DescriptionChangeListener(DescriptionFormState descriptionState) {
        this.descriptionState = descriptionState;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(descriptionState.descriptionInput);
        ProductDescriptionViewModel viewModel = descriptionState.mViewModel;
        // A null view model or a null LiveData makes the edit a silent no-op rather than a crash.
        if (viewModel != null) {
            MutableLiveData<String> liveData = viewModel.getDescription();
            if (liveData != null) {
                liveData.setValue(text);
            }
        }
    }
}
