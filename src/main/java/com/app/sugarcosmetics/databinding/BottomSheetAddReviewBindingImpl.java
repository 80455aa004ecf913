/*
 * Concrete binding for the add-review sheet. The public constructor walks the inflated tree once
 * with mapBindings, placing the tagged root in slot 0 and the 13 id-bearing views in slots 1 to 13
 * as sViewsWithIds directs, then hands slots 1 to 13 to the parent in order. The layout declares
 * no variables or expressions, so setVariable accepts none and executeBindings only clears
 * mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings each touch under the
 * instance lock.
 */
package com.app.sugarcosmetics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class BottomSheetAddReviewBindingImpl extends BottomSheetAddReviewBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        // Each slot must match the cast in the private constructor: button_submit_review at 1
        // becomes bindings[1], cast to AppCompatButton.
        sViewsWithIds.put(R.id.button_submit_review, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.edit_text_description, 3);
        sViewsWithIds.put(R.id.edit_text_title, 4);
        sViewsWithIds.put(R.id.image_view_product, 5);
        sViewsWithIds.put(R.id.rating_bar, 6);
        sViewsWithIds.put(R.id.rating_message, 7);
        sViewsWithIds.put(R.id.recycler_view_review_images, 8);
        sViewsWithIds.put(R.id.text_view_price, 9);
        sViewsWithIds.put(R.id.text_view_product_title, 10);
        sViewsWithIds.put(R.id.text_view_quantity, 11);
        sViewsWithIds.put(R.id.text_view_shade, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
    }

    private final android.widget.LinearLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x1L.
    private long mDirtyFlags = -1;

    public BottomSheetAddReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 14 slots are the root plus 13 ids; an id absent from the inflated view leaves its
        // slot, and so its field, null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private BottomSheetAddReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            );
        // The root must be a LinearLayout, or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction or invalidateAll until executeBindings resets the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // With no variables declared, every id is rejected with false.
        variableSet = false;
        return variableSet;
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
            // Reading and clearing in one locked block keeps an invalidateAll from another thread
            // from being lost between the two steps.
            mDirtyFlags = 0;
        }
        // The layout has no expressions: the variables are only kept for the callers.
    }
}
