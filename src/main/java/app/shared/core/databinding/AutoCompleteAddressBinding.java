/*
 * Base of the data binding for activity_autocomplete_address. It holds the back arrow and the
 * click listener field, while a generated subclass applies the listener to the arrow. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id.
 * The overloads without a component pass DataBindingUtil's default component.
 */
package app.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of activity_autocomplete_address, the address search screen: a back arrow that calls the
 * bound click listener, above the place search fragment.
 */
public abstract class AutoCompleteAddressBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView imageViewBack;

    /**
     * Written by the subclass's setClickListener and read back by getClickListener; it is null
     * until a listener is set.
     */
    protected android.view.View.OnClickListener mClickListener;

    protected AutoCompleteAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageViewBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewBack = imageViewBack;
    }

    /**
     * The implementation stores the listener and schedules a rebind, so the arrow only gets it on
     * the next executeBindings pass.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public static AutoCompleteAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the AutoCompleteAddressBindingImpl for activity_autocomplete_address.
     */
    @Deprecated
    public static AutoCompleteAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AutoCompleteAddressBinding>inflateInternal(inflater, R.layout.activity_autocomplete_address, root, attachToRoot, component);
    }

    public static AutoCompleteAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutoCompleteAddressBinding inflate(LayoutInflater inflater, Object component) {
        // With a null root and attachToRoot false, the inflated view is attached nowhere; the
        // caller must add it itself, for example through setContentView.
        return ViewDataBinding.<AutoCompleteAddressBinding>inflateInternal(inflater, R.layout.activity_autocomplete_address, null, false, component);
    }

    public static AutoCompleteAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutoCompleteAddressBinding bind(View view, Object component) {
        return (AutoCompleteAddressBinding) bind(component, view, R.layout.activity_autocomplete_address);
    }
}
