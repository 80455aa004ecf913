/*
 * Fills the saved-card binding from an inflated adapter_available view tree and tracks which parts
 * need rebinding. The constructor maps the views into an array, hands them to the abstract
 * binding, then marks everything dirty. setViewModel and invalidateAll raise bits in mDirtyFlags
 * under a lock, and executeBindings takes and clears them.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class AdapterAvailableBindingImpl extends AdapterAvailableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_continue_save_card, 1);
        sViewsWithIds.put(R.id.edit_text_cvv, 2);
        sViewsWithIds.put(R.id.image_view_card, 3);
        sViewsWithIds.put(R.id.text_view_card_number, 4);
        sViewsWithIds.put(R.id.text_view_select_available, 5);
    }

    private final android.widget.LinearLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x2L.
    private long mDirtyFlags = -1;

    public AdapterAvailableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has six slots: the root at 0, plus the five ids in sViewsWithIds at the
        // indexes given there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterAvailableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it; setRootTag then stores this
        // binding on the root, so a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings sees
        // a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the viewModel variable's id is accepted. Any other id returns false, so the caller
        // knows this layout lacks that variable.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so a change in one never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no expressions: the variables are only kept for the callers.
    }
}
