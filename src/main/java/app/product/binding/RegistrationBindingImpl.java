/*
 * Keeps the registration form's four text fields and the view model's four LiveData strings in
 * step in both directions. setViewModel, onFieldChange and invalidateAll record changes as bits in
 * mDirtyFlags and ask for a rebind; executeBindings then takes and clears the bits and refreshes
 * only the fields whose mask they hit. Text typed by the user flows back through the four inverse
 * listeners into the LiveData. The text watchers and validation rules are attached only in a full
 * rebind, which the constructor forces through invalidateAll.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class RegistrationBindingImpl extends RegistrationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills: slot 1 the button, slots
     * 2 to 5 the email, first name, last name and password fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_create_account, 1);
        sViewsWithIds.put(R.id.edit_text_email, 2);
        sViewsWithIds.put(R.id.edit_text_first_name, 3);
        sViewsWithIds.put(R.id.edit_text_last_name, 4);
        sViewsWithIds.put(R.id.edit_text_password, 5);
    }

    /**
     * Root LinearLayout from slot 0; its tag is cleared once it has been found.
     */
    private final android.widget.LinearLayout mboundView0;

    // Inverse of the text binding: what the user types goes back into viewModel.getEmail().
    private final androidx.databinding.InverseBindingListener editTextEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Called by the text watcher attached in executeBindings on each text change of the
            // email field.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextEmail);
            app.auth.RegistrationViewModel viewModel = mViewModel;
            // Typed text is dropped while there is no view model or LiveData to hold it.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getEmail();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    // Inverse of the text binding: what the user types goes back into viewModel.getFirstName().
    private final androidx.databinding.InverseBindingListener editTextFirstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextFirstName);
            app.auth.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getFirstName();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    // Inverse of the text binding: what the user types goes back into viewModel.getLastName().
    private final androidx.databinding.InverseBindingListener editTextLastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLastName);
            app.auth.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getLastName();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    // Inverse of the text binding: what the user types goes back into viewModel.getPassword().
    private final androidx.databinding.InverseBindingListener editTextPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPassword);
            app.auth.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getPassword();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    // Dirty flags: one bit per variable, one per LiveData, then the full-rebind bit 0x20L.
    private long mDirtyFlags = -1;

    public RegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per LiveData registration id 0 to 3 used in executeBindings;
        // slots 1 to 5 are cast to the view types in the order the base constructor expects.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every field and attaches
        // the watchers and rules.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags rather than adding to them is enough, because 0x20L is in every
            // mask that executeBindings tests.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a LiveData bit from onFieldChange, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((app.auth.RegistrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.auth.RegistrationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10L is in the masks of all four fields, so a new view model makes each field
            // re-read its LiveData and move its observer to it.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property-change listeners of this binding under the same id 28 that setVariable
        // accepts.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 email, 1
        // first name, 2 last name, 3 password, each setting the matching bit 0x1L to 0x8L.
        switch (localFieldId) {
            case 0 :
                // Only fieldId 0 dirties the field; returning true makes the base class request a
                // rebind, while false leaves the bindings as they are.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving while binding runs
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.auth.RegistrationViewModel viewModel = mViewModel;
        java.lang.String editTextEmailText = null;
        // Mask 0x31L is the email bit, the view model bit and the full-rebind bit: typing only a
        // last name sets 0x4L, and 0x4L & 0x31L is 0, so the email field is left alone.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> editTextEmailLiveData = viewModel != null ? viewModel.getEmail() : null;
            // Moves the observer for id 0 to the current LiveData; with no view model this passes
            // null and the old observer is dropped.
            updateLiveDataRegistration(0, editTextEmailLiveData);
            editTextEmailText = editTextEmailLiveData != null ? editTextEmailLiveData.getValue() : null;
            // A null value or a null view model clears the field; setText skips the call when the
            // text is unchanged, so the echo of the user's own edit through the inverse listener
            // does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, editTextEmailText);
        }
        java.lang.String editTextFirstNameText = null;
        // Same pattern for the first name, with its own bit 0x2L in mask 0x32L and registration id
        // 1.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> editTextFirstNameLiveData = viewModel != null ? viewModel.getFirstName() : null;
            updateLiveDataRegistration(1, editTextFirstNameLiveData);
            editTextFirstNameText = editTextFirstNameLiveData != null ? editTextFirstNameLiveData.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFirstName, editTextFirstNameText);
        }
        java.lang.String editTextLastNameText = null;
        // Last name: bit 0x4L, mask 0x34L, registration id 2.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> editTextLastNameLiveData = viewModel != null ? viewModel.getLastName() : null;
            updateLiveDataRegistration(2, editTextLastNameLiveData);
            editTextLastNameText = editTextLastNameLiveData != null ? editTextLastNameLiveData.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLastName, editTextLastNameText);
        }
        java.lang.String editTextPasswordText = null;
        // Password: bit 0x8L, mask 0x38L, registration id 3.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> editTextPasswordLiveData = viewModel != null ? viewModel.getPassword() : null;
            updateLiveDataRegistration(3, editTextPasswordLiveData);
            editTextPasswordText = editTextPasswordLiveData != null ? editTextPasswordLiveData.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPassword, editTextPasswordText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Once per full rebind: the text watchers of the two-way bindings and the form rules.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmail, null, null, null, editTextEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextFirstName, null, null, null, editTextFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLastName, null, null, null, editTextLastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPassword, null, null, null, editTextPasswordandroidTextAttrChanged);
            // Each name field gets an empty-field rule with its own error string from resources.
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.editTextFirstName, true, this.editTextFirstName.getResources().getString(R.string.title_first_name_is_empty_error), true);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.editTextLastName, true, this.editTextLastName.getResources().getString(R.string.title_last_name_is_empty_error), true);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.editTextEmail, true, this.editTextEmail.getResources().getString(R.string.title_email_is_empty_error), true);
            // Email also gets a pattern rule: at least one character, an @ and at least one more
            // character, so a@b passes while ab or @b fails.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindRegex(this.editTextEmail, "^(.+)@(.+)$", this.editTextEmail.getResources().getString(R.string.title_email_should_valid_error), true);
        }
    }
}
