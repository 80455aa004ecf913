/*
 * Concrete binding for the address search layout. The constructor maps the views into a two-slot
 * array, with the root LinearLayout in slot 0 and the back arrow in slot 1, then marks everything
 * dirty. Setting the listener raises bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under the lock, then sets the listener on the arrow when either bit is raised.
 */
package app.shared.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class AutoCompleteAddressBindingImpl extends AutoCompleteAddressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the index the private constructor casts to the back arrow; the count of 2
        // passed to mapBindings covers slots 0 and 1.
        sViewsWithIds.put(R.id.image_view_back, 1);
    }

    private final android.widget.LinearLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x2L.
    private long mDirtyFlags = -1;

    public AutoCompleteAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AutoCompleteAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it, and setRootTag lets this
        // binding be found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass assigns the listener to the arrow even while
        // it is still null.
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
        // Id 5 is the only id this binding routes to setClickListener; any other id returns false,
        // telling the caller the variable was not taken.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, as the zero local field count passed to the superclass
        // shows, so there is never anything to rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // The mask 0x3 covers the listener bit and the full-rebind bit. After setClickListener the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the arrow gets the listener; a null listener is
        // applied the same way.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageViewBack.setOnClickListener(clickListener);
        }
    }
}
