/*
 * Concrete binding that moves text between the UPI field and ReferralViewModel.getUpiId(), and
 * attaches the field's empty and format checks. setViewModel and invalidateAll record dirty bits
 * under the object's lock and request a rebind, and onFieldChange records the LiveData bit.
 * executeBindings later takes and clears the bits and applies only what they call for. Typing
 * flows back through the inverse listener into the LiveData, whose change sets bit 0x1 and
 * rewrites the field.
 */
package sugar.app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class ActivityUpiReferralBindingImpl extends ActivityUpiReferralBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 and 2 must match the bindings[1] and bindings[2] casts in the private
        // constructor, and must stay below the 3 slots given to mapBindings.
        sViewsWithIds.put(R.id.edit_text_upi, 1);
        sViewsWithIds.put(R.id.button_save_upi, 2);
    }

    private final android.widget.LinearLayout mboundView0;

    // Inverse of the text binding: what the user types goes back into viewModel.getUpiId().
    private final androidx.databinding.InverseBindingListener editTextUpiandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextUpi);
            sugar.app.core.referral.ReferralViewModel viewModel = mViewModel;
            // With no model or no LiveData, the typed text is dropped and the field keeps only
            // what the user typed.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getUpiId();
                if (liveData != null) {
                    // TextViewBindingAdapter.setText returns early when the content is unchanged,
                    // so the rebind that follows this write neither loops nor moves the cursor.
                    liveData.setValue(text);
                }
            }
        }
    };

    // Dirty flags: one bit per variable, one per LiveData, then the full-rebind bit 0x4L.
    private long mDirtyFlags = -1;

    public ActivityUpiReferralBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityUpiReferralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR. Bit 0x4 alone already passes both masks in
            // executeBindings, so any other pending bits would add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The same id 28 goes to notifyPropertyChanged in setViewModel. Any other id leaves the
        // binding unchanged and returns false.
        if (28 == variableId) {
            setViewModel((sugar.app.core.referral.ReferralViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(sugar.app.core.referral.ReferralViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only fieldId 0 from slot 0 sets bit 0x1. Returning true is what makes the
                // framework request a rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sugar.app.core.referral.ReferralViewModel viewModel = mViewModel;
        java.lang.String editTextUpiText = null;
        // 0x7 covers all three bits, so any pending change refreshes the text, whether it is a new
        // model (0x2), a LiveData change (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> editTextUpiLiveData = viewModel != null ? viewModel.getUpiId() : null;
            // Swaps the LiveData observed in slot 0, or clears it when the value is null. Updates
            // arrive only once a lifecycle owner has been set on the binding.
            updateLiveDataRegistration(0, editTextUpiLiveData);
            editTextUpiText = editTextUpiLiveData != null ? editTextUpiLiveData.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextUpi, editTextUpiText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Once per full rebind: the text watchers of the two-way bindings and the form rules.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextUpi, null, null, null, editTextUpiandroidTextAttrChanged);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.editTextUpi, true, this.editTextUpi.getResources().getString(R.string.title_vpa_is_empty_error), true);
            // The pattern needs 2 to 256 word characters, dots or hyphens, then @, then 2 to 64
            // ASCII letters. user.name-1@abc passes, a@abc fails on length, and user@abc1 fails on
            // the digit.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindRegex(this.editTextUpi, "^[\\w.\\-]{2,256}@[a-zA-Z]{2,64}$", this.editTextUpi.getResources().getString(R.string.title_vpa_should_valid_error), true);
        }
    }
}
