/*
 * Pushes the current text of the owner's first-name edit text into the PaymentViewModel's
 * first-name LiveData each time the inverse binding fires. owner.viewModel is read on every call
 * rather than captured at construction, so a view model bound later is picked up. While the view
 * model or its LiveData is null, the text is dropped.
 */
package app.product.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.order.payment.PaymentViewModel;

public class FirstNameInputCallback implements InverseBindingListener  {
    public final NameFragment owner;
    public FirstNameInputCallback(NameFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onChange() {
        // Inverse of databinding
        String firstName = TextViewBindingAdapter.getTextString(owner.firstNameEditText);
        final PaymentViewModel viewModelRef = owner.viewModel;
        boolean viewModelBoolean = viewModelRef != null ? true : false;
        if (viewModelBoolean) {
            // Account for the case where the target may not be initialized yet.
            MutableLiveData<String> viewModelFirstName = viewModelRef.getFirstName();
            boolean viewModelFirstNameBoolean = viewModelFirstName != null ? true : false;
            if (viewModelFirstNameBoolean) {
                viewModelFirstName.setValue(firstName);
            }
        }
    }
}
