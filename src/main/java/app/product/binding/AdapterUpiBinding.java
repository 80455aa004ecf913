/*
 * Abstract binding that holds two separate view groups. The first constructor fills the five
 * adapter_upi views and leaves the nine payment-form views null, and the second does the reverse,
 * so only one group is set per instance. It carries two PaymentViewModel references, viewModel and
 * paymentViewModel, which this class only stores and returns. The static inflate and bind
 * overloads resolve adapter_upi through ViewDataBinding or DataBindingUtil.
 */
package app.product.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of adapter_upi, the UPI payment method: its title row, the summary shown while
 * collapsed, and the list of UPI apps inside the expandable part. UpiPaymentBinding binds the UPI
 * payment form (the apps, a new VPA and the pay button) through the second constructor.
 */
public abstract class AdapterUpiBinding extends ViewDataBinding {

    /**
     * First group: set by the adapter_upi constructor and null in a binding built through the
     * second constructor.
     */
    public final android.widget.LinearLayout collapsedContent;
    public final net.cachapa.expandablelayout.ExpandableLayout expandableLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMethod;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewUpi;
    public final android.widget.TextView textViewTitle;

    /**
     * Second group: set only by the payment-form constructor and null in an adapter_upi binding,
     * so check for null before use.
     */
    public final androidx.appcompat.widget.AppCompatButton buttonPay;
    public final android.widget.EditText editTextVpa;
    public final net.cachapa.expandablelayout.ExpandableLayout expandableLayoutUpi;
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayoutUpi;
    public final androidx.constraintlayout.widget.ConstraintLayout mainMethods;
    /**
     * Distinct from recyclerViewUpi in the first group. Since each constructor nulls one group, at
     * most one of the two is non-null.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerviewUpi;
    public final com.google.android.material.textfield.TextInputLayout textinputVpa;
    public final android.widget.TextView textviewUpi;
    public final android.widget.TextView textviewNewUpi;

    /**
     * Set by setViewModel and read by getViewModel.
     */
    protected app.order.payment.PaymentViewModel mViewModel;
    /**
     * Kept apart from mViewModel, so setting one never changes the other.
     */
    protected app.order.payment.PaymentViewModel mPaymentViewModel;

    /**
     * The parameters follow the implementation's slots 1 to 5.
     */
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
        // The nine form views are final, so this constructor must still assign them. Code reading
        // them from an adapter_upi binding gets null.
        this.buttonPay = null;
        this.editTextVpa = null;
        this.expandableLayoutUpi = null;
        this.mainLayoutUpi = null;
        this.mainMethods = null;
        this.recyclerviewUpi = null;
        this.textinputVpa = null;
        this.textviewUpi = null;
        this.textviewNewUpi = null;
    }

    protected AdapterUpiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonPay
        , android.widget.EditText editTextVpa
        , net.cachapa.expandablelayout.ExpandableLayout expandableLayoutUpi
        , androidx.constraintlayout.widget.ConstraintLayout mainLayoutUpi
        , androidx.constraintlayout.widget.ConstraintLayout mainMethods
        , androidx.recyclerview.widget.RecyclerView recyclerviewUpi
        , com.google.android.material.textfield.TextInputLayout textinputVpa
        , android.widget.TextView textviewUpi
        , android.widget.TextView textviewNewUpi
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Mirror of the first constructor: here the five adapter_upi views are null.
        this.collapsedContent = null;
        this.expandableLayout = null;
        this.layoutMethod = null;
        this.recyclerViewUpi = null;
        this.textViewTitle = null;
        this.buttonPay = buttonPay;
        this.editTextVpa = editTextVpa;
        this.expandableLayoutUpi = expandableLayoutUpi;
        this.mainLayoutUpi = mainLayoutUpi;
        this.mainMethods = mainMethods;
        this.recyclerviewUpi = recyclerviewUpi;
        this.textinputVpa = textinputVpa;
        this.textviewUpi = textviewUpi;
        this.textviewNewUpi = textviewNewUpi;
    }

    /**
     * Stores the value only, with no dirty flag or notification. AdapterUpiBindingImpl overrides
     * it to also schedule a rebind.
     */
    public void setViewModel(app.order.payment.PaymentViewModel viewModel) {
        mViewModel = viewModel;
    }

    /**
     * Stores the value without a rebind. Neither this class's setVariable nor
     * AdapterUpiBindingImpl's routes an id here, so it is reached by a direct call.
     */
    public void setPaymentViewModel(app.order.payment.PaymentViewModel paymentViewModel) {
        mPaymentViewModel = paymentViewModel;
    }

    /**
     * Null until setPaymentViewModel runs.
     */
    public app.order.payment.PaymentViewModel getPaymentViewModel() {
        return mPaymentViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here. AdapterUpiBindingImpl overrides this to take id 28.
        return false;
    }

    /**
     * Null until setViewModel, or the implementation's setVariable with id 28, runs.
     */
    public app.order.payment.PaymentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static AdapterUpiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the AdapterUpiBindingImpl for adapter_upi.
     */
    @Deprecated
    public static AdapterUpiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id makes the mapper build AdapterUpiBindingImpl, so the result has the
        // adapter_upi group set.
        return ViewDataBinding.<AdapterUpiBinding>inflateInternal(inflater, R.layout.adapter_upi, root, attachToRoot, component);
    }

    public static AdapterUpiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterUpiBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated without a parent, so the root's layout parameters are not applied.
        return ViewDataBinding.<AdapterUpiBinding>inflateInternal(inflater, R.layout.adapter_upi, null, false, component);
    }

    public static AdapterUpiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterUpiBinding bind(View view, Object component) {
        // The view must come from adapter_upi. The binding built for it uses the five-view
        // constructor.
        return (AdapterUpiBinding) bind(component, view, R.layout.adapter_upi);
    }
}
