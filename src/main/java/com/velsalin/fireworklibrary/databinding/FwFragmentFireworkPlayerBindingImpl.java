/*
 * Concrete binding for the full-screen player layout. The constructor collects the root in slot 0
 * and the three id'd views in slots 1 to 3, hands them to the base class, and schedules a first
 * bind. setPlaybackViewModel stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings clears every bit without touching a view, so hasPendingBindings is true only
 * between a change and the next execution.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.velsalin.fireworklibrary.PlaybackViewModel;

public class FwFragmentFireworkPlayerBindingImpl extends FwFragmentFireworkPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_view, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tooltipLayout, 3);
    }

    private final android.widget.FrameLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x2L.
    private long mDirtyFlags = -1;

    public FwFragmentFireworkPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FwFragmentFireworkPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.velsalin.fireworklibrary.views.FireworkViewPager) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag after lookup leaves no layout tag behind on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set, so a pending bind exists until executeBindings
            // runs.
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
        // 4 is the same variable id that setPlaybackViewModel notifies; any other id is refused
        // with false and changes nothing.
        if (4 == variableId) {
            setPlaybackViewModel((PlaybackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlaybackViewModel(PlaybackViewModel playbackViewModel) {
        this.mPlaybackViewModel = playbackViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local observable fields, no change can require a rebind, so it always answers
        // false.
        return false;
    }

    /**
     * The layout binds no expression to the view model: the fragment observes it itself.
     */
    @Override
    public void executeBindings() {
        // Resetting under the same lock that setters use keeps a concurrent dirty bit from being
        // lost mid-update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
