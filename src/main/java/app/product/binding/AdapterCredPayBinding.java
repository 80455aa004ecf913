/*
 * Abstract binding for the adapter_cred_pay row, holding only its title view. The static inflate
 * and bind methods pass the layout id to ViewDataBinding or DataBindingUtil, which build the
 * concrete binding. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
 */
package app.product.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of adapter_cred_pay, the CRED pay method row.
 */
public abstract class AdapterCredPayBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the slot the implementation maps for text_view_title.
     */
    public final android.widget.TextView textViewTitle;

    protected AdapterCredPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textViewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewTitle = textViewTitle;
    }

    /**
     * With attachToRoot true the row is added to root. With false, root only supplies the layout
     * parameters.
     */
    public static AdapterCredPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the AdapterCredPayBindingImpl for adapter_cred_pay.
     */
    @Deprecated
    public static AdapterCredPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AdapterCredPayBinding>inflateInternal(inflater, R.layout.adapter_cred_pay, root, attachToRoot, component);
    }

    public static AdapterCredPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCredPayBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the row is inflated detached and its root's layout parameters are
        // not applied.
        return ViewDataBinding.<AdapterCredPayBinding>inflateInternal(inflater, R.layout.adapter_cred_pay, null, false, component);
    }

    public static AdapterCredPayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCredPayBinding bind(View view, Object component) {
        // The view must come from adapter_cred_pay, because the layout id decides which binding is
        // built for it.
        return (AdapterCredPayBinding) bind(component, view, R.layout.adapter_cred_pay);
    }
}
