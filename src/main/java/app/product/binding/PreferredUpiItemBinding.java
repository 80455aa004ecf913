/*
 * Holds the widgets of one preferred UPI row and offers static inflate helpers that build a
 * binding from R.layout.adapter_preferred_upi. Inflation goes through
 * ViewDataBinding.inflateInternal, which creates the concrete binding and passes each located view
 * into the constructor here, where it is kept in a final field. The payment view model is supplied
 * afterwards through setUpiPreference.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public abstract class PreferredUpiItemBinding extends ViewDataBinding {

    public final android.view.View headerView;
    public final net.cachapa.expandablelayout.ExpandableLayout expandableLayout;
    public final android.widget.ImageView arrowIcon;
    public final android.widget.ImageView checkIcon;
    public final android.view.View separator;
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final androidx.recyclerview.widget.RecyclerView upiList;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView imageViewLogo;

    public PreferredUpiItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View headerView
        , net.cachapa.expandablelayout.ExpandableLayout expandableLayout
        , android.widget.ImageView arrowIcon
        , android.widget.ImageView checkIcon
        , android.view.View separator
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , androidx.recyclerview.widget.RecyclerView upiList
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView imageViewLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.expandableLayout = expandableLayout;
        this.arrowIcon = arrowIcon;
        this.checkIcon = checkIcon;
        this.separator = separator;
        this.containerLayout = containerLayout;
        this.upiList = upiList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageViewLogo = imageViewLogo;
    }

    public abstract void setUpiPreference(app.order.payment.PaymentViewModel upiPreference);

    /**
     * Convenience form that uses the app-wide default binding component; passing attachToRoot
     * false lets a RecyclerView adapter add the row itself.
     */
    public static PreferredUpiItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    	return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PreferredUpiItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only because the binding registered for this layout resource is of this
        // type; pointing it at another layout would throw ClassCastException.
        return (PreferredUpiItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_preferred_upi, root, attachToRoot, bindingComponent);
    }
}
