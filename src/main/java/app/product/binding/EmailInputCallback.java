/*
 * Copies the text of the owner's email edit text into the view model's email LiveData whenever
 * data binding reports a change in that field. The write is skipped while the owner has no view
 * model or getEmail returns null, so text typed before then is not stored.
 */
package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.support.form.viewmodel.ProductInputViewModel;

public class EmailInputCallback implements InverseBindingListener  {
    public final ProductFormState owner;
    public EmailInputCallback(ProductFormState owner) {
        this.owner = owner;
    }
    @Override
    public void onChange() {
        // Inverse of databinding
        String email = TextViewBindingAdapter.getTextString(owner.emailEditText);
        final ProductInputViewModel viewModelRef = owner.viewModel;
        boolean viewModelBoolean = viewModelRef != null ? true : false;
        if (viewModelBoolean) {
            // Account for the case where the target may not be initialized yet.
            MutableLiveData<String> viewModelEmail = viewModelRef.getEmail();
            boolean viewModelEmailBoolean = viewModelEmail != null ? true : false;
            if (viewModelEmailBoolean) {
                // MutableLiveData.setValue must run on the main thread, which is where the text
                // watcher delivers this callback.
                viewModelEmail.setValue(email);
            }
        }
    }
}
