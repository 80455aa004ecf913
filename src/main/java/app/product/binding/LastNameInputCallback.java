/*
 * Reads the last-name input through the static ContactFragment.getLastNameInput accessor and
 * stores its text in the MessageViewModel's last-name LiveData on each inverse binding change.
 * Nothing is written while the owner's view model or the returned LiveData is null, and the owner
 * reference is fixed at construction.
 */
package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.auth.MessageViewModel;

public class LastNameInputCallback implements InverseBindingListener  {
    public final ContactFragment owner;
    public LastNameInputCallback(ContactFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onChange() {
        // Inverse of databinding
        String lastName = TextViewBindingAdapter.getTextString(ContactFragment.getLastNameInput(owner));
        final MessageViewModel viewModelRef = owner.viewModel;
        boolean viewModelBoolean = viewModelRef != null ? true : false;
        if (viewModelBoolean) {
            // Account for the case where the target may not be initialized yet.
            MutableLiveData<String> viewModelLastName = viewModelRef.getLastName();
            boolean viewModelLastNameBoolean = viewModelLastName != null ? true : false;
            if (viewModelLastNameBoolean) {
                viewModelLastName.setValue(lastName);
            }
        }
    }
}
