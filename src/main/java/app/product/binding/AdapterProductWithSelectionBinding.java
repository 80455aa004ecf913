/*
 * Abstract binding for adapter_product_with_selection. It keeps the product-title text view, the
 * dotted-line view and a ProductOptionsKit variable. The implementation writes the kit's title
 * into the title view on each rebind. The dotted line is only exposed, so showing or hiding it is
 * left to the code holding the binding. The static inflate and bind overloads resolve the concrete
 * class through the layout id.
 */
package app.product.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of adapter_product_with_selection, one product of a kit in the product selection sheet:
 * its title, and the dotted line under every row but the last.
 */
public abstract class AdapterProductWithSelectionBinding extends ViewDataBinding {

    /**
     * Mapped from textview_product_title and filled with the kit's title on rebind.
     */
    public final android.widget.TextView textviewProductTitle;
    /**
     * A plain reference that no binding expression touches.
     */
    public final android.view.View viewDottedLine;

    /**
     * The kit whose title fills textviewProductTitle. When it is null, the title is emptied on the
     * next rebind.
     */
    protected com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit mProductOptionsKit;

    protected AdapterProductWithSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textviewProductTitle
        , android.view.View viewDottedLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textviewProductTitle = textviewProductTitle;
        this.viewDottedLine = viewDottedLine;
    }

    /**
     * The implementation stores the kit and schedules a rebind, so the title does not change
     * during this call.
     */
    public abstract void setProductOptionsKit(com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit productOptionsKit);

    /**
     * Null until a kit is set.
     */
    public com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit getProductOptionsKit() {
        return mProductOptionsKit;
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static AdapterProductWithSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the AdapterProductWithSelectionBindingImpl for adapter_product_with_selection.
     */
    @Deprecated
    public static AdapterProductWithSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // ViewDataBinding inflates the layout and asks the mapper for the concrete binding for
        // this layout id.
        return ViewDataBinding.<AdapterProductWithSelectionBinding>inflateInternal(inflater, R.layout.adapter_product_with_selection, root, attachToRoot, component);
    }

    public static AdapterProductWithSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterProductWithSelectionBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated without a parent, so the root's layout parameters are not applied.
        return ViewDataBinding.<AdapterProductWithSelectionBinding>inflateInternal(inflater, R.layout.adapter_product_with_selection, null, false, component);
    }

    public static AdapterProductWithSelectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterProductWithSelectionBinding bind(View view, Object component) {
        // The view must have been inflated from adapter_product_with_selection, because the id
        // selects the binding built.
        return (AdapterProductWithSelectionBinding) bind(component, view, R.layout.adapter_product_with_selection);
    }
}
