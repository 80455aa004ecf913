/*
 * Concrete binding for adapter_product_with_selection. It maps the root, title and dotted line
 * into three slots and keeps the title in step with the kit variable. setProductOptionsKit, called
 * directly or through setVariable with id 27, stores the kit, sets bit 0x1, notifies listeners and
 * schedules a rebind, while invalidateAll sets bit 0x2. When either bit was set, executeBindings
 * clears the flags and copies the kit's title, or null when there is no kit, into the title view.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class AdapterProductWithSelectionBindingImpl extends AdapterProductWithSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 match the parent constructor's order: the title first, then the dotted
        // line.
        sViewsWithIds.put(R.id.textview_product_title, 1);
        sViewsWithIds.put(R.id.view_dotted_line, 2);
    }

    private final android.widget.LinearLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x2L.
    private long mDirtyFlags = -1;

    public AdapterProductWithSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the title at 1 and the dotted line at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterProductWithSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass sets the title even when no kit has been given;
        // in that case it is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the word, dropping a pending 0x1, because the full-rebind bit already
            // forces the title update.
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
        // Only id 27 is accepted. Any other id returns false and leaves the kit unchanged.
        if (27 == variableId) {
            setProductOptionsKit((com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProductOptionsKit(com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit productOptionsKit) {
        this.mProductOptionsKit = productOptionsKit;
        synchronized(this) {
            // The OR keeps a pending full rebind: after invalidateAll and then this call, the word
            // is 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 27 changed, before the view is updated.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only the setters and invalidateAll dirty this
        // binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from a single kit even if the field
        // changes meanwhile.
        com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit productOptionsKit = mProductOptionsKit;
        java.lang.String productOptionsKitTitle = null;
        // 0x3 covers both bits. For example, 0x1 after a kit change and 0x2 after invalidateAll
        // both pass, while 0 skips the update.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null kit leaves the title null, which empties the text view.
            if (productOptionsKit != null) {
                // read productOptionsKit.title
                productOptionsKitTitle = productOptionsKit.getTitle();
            }
            // The adapter compares against the current text and skips setting it when nothing has
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewProductTitle, productOptionsKitTitle);
        }
    }
}
