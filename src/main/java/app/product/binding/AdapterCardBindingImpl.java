/*
 * Fills the new-card binding from an inflated adapter_card view tree. On each full rebind it
 * attaches regex checks to the card number, expiry and CVV fields. The constructor maps the views,
 * passes them to the abstract binding and calls invalidateAll. setViewModel and invalidateAll set
 * bits in mDirtyFlags under a lock, and executeBindings takes and clears them before acting on the
 * full-rebind bit.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class AdapterCardBindingImpl extends AdapterCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_pay, 1);
        sViewsWithIds.put(R.id.check_box_save_info, 2);
        sViewsWithIds.put(R.id.edit_text_card_detail, 3);
        sViewsWithIds.put(R.id.edit_text_card_number, 4);
        sViewsWithIds.put(R.id.edit_text_cvv, 5);
        sViewsWithIds.put(R.id.expandable_layout, 6);
        sViewsWithIds.put(R.id.text_view_title, 7);
    }

    private final android.widget.LinearLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x2L.
    private long mDirtyFlags = -1;

    public AdapterCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, plus the seven ids below at their given indexes; index 2
        // holds the view with id check_box_save_info, which becomes cvvLengthView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AdapterCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (mostafa.ma.saleh.gmail.com.editcredit.EditCredit) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root for later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any bits with the full-rebind bit alone, so the next executeBindings
            // attaches the field checks again.
            mDirtyFlags = 0x2L;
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
        // Only the viewModel id is accepted; other ids return false.
        if (28 == variableId) {
            setViewModel((app.order.payment.PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.order.payment.PaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets only bit 0x1, so a new view model alone does not re-attach the field checks in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags in one locked step, so a bit set by another thread during
            // binding waits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2 and the checks attach; after only
        // setViewModel they are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // One-time setup: the card form's checks, run by the payment list's card helper
            // before a card pays. The number is grouped as the card field prints it
            // (4-4-4-4, or 4-6-5 and 4-6-4); the expiry is MM/YY; the CVV 3 or 4 digits.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindRegex(this.editTextCardNumber,
                    "[0-9]{4}( [0-9]{4}){3}|[0-9]{4} [0-9]{6} [0-9]{4,5}",
                    this.editTextCardNumber.getResources().getString(R.string.title_card_number_error), false);
            // In the expiry pattern the month must be 01 to 12, so a month of 13 fails at the
            // first group while 12 passes.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindRegex(this.editTextCardDetail,
                    "(0[1-9]|1[0-2])/[0-9]{2}",
                    this.editTextCardDetail.getResources().getString(R.string.title_card_expiry_error), false);
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindRegex(this.editTextCvv, "[0-9]{3,4}",
                    this.editTextCvv.getResources().getString(R.string.title_card_cvv_error), false);
        }
    }
}
