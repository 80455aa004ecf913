/*
 * Binds a layout holding an app bar, a container and a nested scroll view with a recycler, two
 * guidelines and a progress bar, and passes the nine mapped views up to AppBarContentBinding. It
 * has no bindable variables and observes nothing, so its only state is a dirty flag. The
 * constructor calls invalidateAll, which marks the binding dirty and requests a rebind, and
 * executeBindings only clears that flag.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.sugar_customs.SugarNestedScrollView;
import com.app.sugarcosmetics.sugar_customs.SugarRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarScrollBinding extends AppBarContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 to 8 of the views array; slots 0 to 2 (root, app bar, container)
     * are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_data, 3);
        sViewsWithIds.put(R.id.nested_scroll_view, 4);
        sViewsWithIds.put(R.id.guidelineleft, 5);
        sViewsWithIds.put(R.id.guidelineright, 6);
        sViewsWithIds.put(R.id.product_recycler, 7);
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 8);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public AppBarScrollBinding(DataBindingComponent component, View root) {
        this(component, root,
                ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    public AppBarScrollBinding(DataBindingComponent component, View root,
                               Object[] views) {
        super(component, root, 0, (AppBarLayout) views[1],
                (View) views[3], (Guideline) views[5], (Guideline) views[6],
                (SugarNestedScrollView) views[4], (ProgressBar) views[8],
                (SugarRecyclerView) views[7], (ConstraintLayout) views[0]);
        // The app bar, container and scroll view have their tags cleared here, after the views
        // array has been built.
        this.appBarLayout.setTag(null);
        this.containerLayout = (ConstraintLayout) views[2];
        this.containerLayout.setTag(null);
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // Called last so that every field, including containerLayout, is assigned before a rebind
        // is requested.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding ever uses.
            this.mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int fieldId) {
        // Nothing is observed (local field count 0), so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view, because no expression is bound in this
            // layout.
            mDirtyFlags = 0;
        }
    }
}
