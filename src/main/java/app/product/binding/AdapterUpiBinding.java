package app.product.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of adapter_upi, the UPI payment method: its title row, the summary shown while
 * collapsed, and the list of UPI apps inside the expandable part.
 */
public abstract class AdapterUpiBinding extends ViewDataBinding {

    public final android.widget.LinearLayout collapsedContent;
    public final net.cachapa.expandablelayout.ExpandableLayout expandableLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMethod;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewUpi;
    public final android.widget.TextView textViewTitle;

    protected app.order.payment.PaymentViewModel mViewModel;

    protected AdapterUpiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout collapsedContent
        , net.cachapa.expandablelayout.ExpandableLayout expandableLayout
        , androidx.constraintlayout.widget.ConstraintLayout layoutMethod
        , androidx.recyclerview.widget.RecyclerView recyclerViewUpi
        , android.widget.TextView textViewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsedContent = collapsedContent;
        this.expandableLayout = expandableLayout;
        this.layoutMethod = layoutMethod;
        this.recyclerViewUpi = recyclerViewUpi;
        this.textViewTitle = textViewTitle;
    }

    public abstract void setViewModel(app.order.payment.PaymentViewModel viewModel);

    public app.order.payment.PaymentViewModel getViewModel() {
        return mViewModel;
    }

    public static AdapterUpiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the AdapterUpiBindingImpl for adapter_upi.
     */
    @Deprecated
    public static AdapterUpiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AdapterUpiBinding>inflateInternal(inflater, R.layout.adapter_upi, root, attachToRoot, component);
    }

    public static AdapterUpiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterUpiBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<AdapterUpiBinding>inflateInternal(inflater, R.layout.adapter_upi, null, false, component);
    }

    public static AdapterUpiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterUpiBinding bind(View view, Object component) {
        return (AdapterUpiBinding) bind(component, view, R.layout.adapter_upi);
    }
}
