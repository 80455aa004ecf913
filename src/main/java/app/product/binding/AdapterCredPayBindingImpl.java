/*
 * Concrete binding for the adapter_cred_pay row. It maps the root and title into two slots, passes
 * the title to the abstract parent, and runs the dirty-flag cycle. invalidateAll sets the single
 * rebind bit and schedules a pass. executeBindings clears the flags but changes no view, and
 * setVariable accepts no variable.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class AdapterCredPayBindingImpl extends AdapterCredPayBinding {

    /**
     * There are no included layouts, so mapBindings works from the root tag and the id table
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_title, 1);
    }

    private final android.widget.LinearLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x1L.
    private long mDirtyFlags = -1;

    public AdapterCredPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 holds the root LinearLayout and slot 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterCredPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, so the view's tag is free again once
        // mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind or getBinding on that view returns it
        // instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them, since 0x1 is the only bit this binding
            // has.
            mDirtyFlags = 0x1L;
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
        // Every id is rejected, so a caller setting any variable gets false and the row does not
        // change.
        variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no outside change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a flag set by another thread after this point
        // survives to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no expressions: the variables are only kept for the callers.
    }
}
