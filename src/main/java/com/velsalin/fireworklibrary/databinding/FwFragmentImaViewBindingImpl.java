/*
 * Concrete binding for the ad page: it finds the root frame and the player in the inflated tree.
 * The layout binds no variables and observes no fields, so its rebind pass only clears the pending
 * flag. Construction maps the views, tags the root with this binding and marks everything dirty,
 * so a first pass is scheduled.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class FwFragmentImaViewBindingImpl extends FwFragmentImaViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); the player by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imaVideoView, 1);
    }

    private final android.widget.FrameLayout mboundView0;

    // Dirty flags: the full-rebind bit 0x1L (the layout has no variables).
    private long mDirtyFlags = -1;

    public FwFragmentImaViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the player at 1 from sViewsWithIds; the count must be one
        // more than the highest slot in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FwFragmentImaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.velsalin.fireworklibrary.views.ImaVideoView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so the tag is cleared here;
        // setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit here; requestRebind then schedules a call to executeBindings.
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
        // There are no variables, so every id is rejected with false and nothing is stored.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
