/*
 * Holds typed references to the saved-card row's views and the payment view model, and builds them
 * from the adapter_available layout. Each inflate and bind overload without a component passes
 * DataBindingUtil's default component to the overload that takes one. That overload hands the
 * layout id to ViewDataBinding, so the matching implementation class fills the fields.
 */
package app.product.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of adapter_available, one saved card of the payment screen: its network logo,
 * masked number, CVV field and continue button. The payment view model is kept for the row.
 */
public abstract class AdapterAvailableBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton buttonContinueSaveCard;
    public final androidx.appcompat.widget.AppCompatEditText editTextCvv;
    public final android.widget.ImageView imageViewCard;
    public final android.widget.TextView textViewCardNumber;
    public final android.widget.TextView textViewSelectAvailable;

    /**
     * Set only through setViewModel in the implementation, and null until a view model is given.
     */
    protected app.order.payment.PaymentViewModel mViewModel;

    /**
     * Called by the implementation with the views it found in the layout, in field order; the
     * local field count goes to ViewDataBinding unchanged.
     */
    protected AdapterAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonContinueSaveCard
        , androidx.appcompat.widget.AppCompatEditText editTextCvv
        , android.widget.ImageView imageViewCard
        , android.widget.TextView textViewCardNumber
        , android.widget.TextView textViewSelectAvailable
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContinueSaveCard = buttonContinueSaveCard;
        this.editTextCvv = editTextCvv;
        this.imageViewCard = imageViewCard;
        this.textViewCardNumber = textViewCardNumber;
        this.textViewSelectAvailable = textViewSelectAvailable;
    }

    public abstract void setViewModel(app.order.payment.PaymentViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before the first call.
     */
    public app.order.payment.PaymentViewModel getViewModel() {
        return mViewModel;
    }

    public static AdapterAvailableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the AdapterAvailableBindingImpl for adapter_available.
     */
    @Deprecated
    public static AdapterAvailableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AdapterAvailableBinding>inflateInternal(inflater, R.layout.adapter_available, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static AdapterAvailableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterAvailableBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<AdapterAvailableBinding>inflateInternal(inflater, R.layout.adapter_available, null, false, component);
    }

    /**
     * The view must be the root of an adapter_available layout; the result is cast to this type.
     */
    public static AdapterAvailableBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterAvailableBinding bind(View view, Object component) {
        return (AdapterAvailableBinding) bind(component, view, R.layout.adapter_available);
    }
}
