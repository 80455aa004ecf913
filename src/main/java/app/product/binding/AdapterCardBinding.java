/*
 * Holds typed references to the new-card form's views and the payment view model, and builds them
 * from the adapter_card layout. The overloads without a component pass DataBindingUtil's default
 * component on. Those with a component give ViewDataBinding the layout id, so the matching
 * implementation fills the fields. The form's input checks are not set here; they are attached
 * when the implementation first binds.
 */
package app.product.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of adapter_card, the new-card payment method: a title row that expands into the card
 * number, expiry and CVV fields, the save-card checkbox and the pay button.
 */
public abstract class AdapterCardBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton buttonPay;
    /**
     * Bound to the view with id check_box_save_info.
     */
    public final android.widget.CheckBox cvvLengthView;
    public final androidx.appcompat.widget.AppCompatEditText editTextCardDetail;
    /**
     * A card-number field from an outside library; the implementation checks its text against the
     * card-number pattern.
     */
    public final mostafa.ma.saleh.gmail.com.editcredit.EditCredit editTextCardNumber;
    public final androidx.appcompat.widget.AppCompatEditText editTextCvv;
    public final net.cachapa.expandablelayout.ExpandableLayout expandableLayout;
    public final android.widget.TextView textViewTitle;

    protected app.order.payment.PaymentViewModel mViewModel;

    /**
     * Called by the implementation with the seven views it found, in the same order as the fields.
     */
    protected AdapterCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonPay
        , android.widget.CheckBox cvvLengthView
        , androidx.appcompat.widget.AppCompatEditText editTextCardDetail
        , mostafa.ma.saleh.gmail.com.editcredit.EditCredit editTextCardNumber
        , androidx.appcompat.widget.AppCompatEditText editTextCvv
        , net.cachapa.expandablelayout.ExpandableLayout expandableLayout
        , android.widget.TextView textViewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPay = buttonPay;
        this.cvvLengthView = cvvLengthView;
        this.editTextCardDetail = editTextCardDetail;
        this.editTextCardNumber = editTextCardNumber;
        this.editTextCvv = editTextCvv;
        this.expandableLayout = expandableLayout;
        this.textViewTitle = textViewTitle;
    }

    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(app.order.payment.PaymentViewModel viewModel);

    /**
     * Returns the view model last stored by setViewModel, or null before the first call.
     */
    public app.order.payment.PaymentViewModel getViewModel() {
        return mViewModel;
    }

    public static AdapterCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the AdapterCardBindingImpl for adapter_card.
     */
    @Deprecated
    public static AdapterCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AdapterCardBinding>inflateInternal(inflater, R.layout.adapter_card, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the root view where it
     * belongs.
     */
    public static AdapterCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCardBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<AdapterCardBinding>inflateInternal(inflater, R.layout.adapter_card, null, false, component);
    }

    /**
     * The view must be the root of an adapter_card layout; the result is cast to this type.
     */
    public static AdapterCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCardBinding bind(View view, Object component) {
        return (AdapterCardBinding) bind(component, view, R.layout.adapter_card);
    }
}
