/*
 * Abstract binding for adapter_preferred_card. It exposes the pay button, save-card checkbox, card
 * number, detail and CVV fields, expandable section, logo, title and subtitle, plus a
 * PaymentViewModel variable. The constructor keeps the views in final fields in a fixed parameter
 * order, and the implementation supplies them from its mapped slots. The inflate and bind
 * overloads route the layout id through ViewDataBinding or DataBindingUtil so that the concrete
 * class is built.
 */
package app.product.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of adapter_preferred_card, the card method offered first: logo, title and subtitle,
 * then the same card form as adapter_card with its save-card checkbox.
 */
public abstract class AdapterPreferredCardBinding extends ViewDataBinding {

    /**
     * Each view reference is final and set once in the constructor. The implementation maps each
     * one from its id; for example, checkBox comes from check_box_save_info.
     */
    public final androidx.appcompat.widget.AppCompatButton buttonPay;
    public final android.widget.CheckBox checkBox;
    public final androidx.appcompat.widget.AppCompatEditText editTextCardDetail;
    /**
     * Uses the EditCredit view type, mapped from edit_text_card_number.
     */
    public final mostafa.ma.saleh.gmail.com.editcredit.EditCredit editTextCardNumber;
    public final androidx.appcompat.widget.AppCompatEditText editTextCvv;
    public final net.cachapa.expandablelayout.ExpandableLayout expandableLayout;
    public final android.widget.ImageView imageViewLogo;
    public final android.widget.TextView textViewSubtitle;
    public final android.widget.TextView textViewTitle;

    /**
     * Written by the implementation's setViewModel. Its executeBindings never reads it into any
     * view.
     */
    protected app.order.payment.PaymentViewModel mViewModel;

    /**
     * The view parameters must arrive in field order: the implementation passes its slots 1 to 9
     * in exactly this sequence.
     */
    protected AdapterPreferredCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonPay
        , android.widget.CheckBox checkBox
        , androidx.appcompat.widget.AppCompatEditText editTextCardDetail
        , mostafa.ma.saleh.gmail.com.editcredit.EditCredit editTextCardNumber
        , androidx.appcompat.widget.AppCompatEditText editTextCvv
        , net.cachapa.expandablelayout.ExpandableLayout expandableLayout
        , android.widget.ImageView imageViewLogo
        , android.widget.TextView textViewSubtitle
        , android.widget.TextView textViewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPay = buttonPay;
        this.checkBox = checkBox;
        this.editTextCardDetail = editTextCardDetail;
        this.editTextCardNumber = editTextCardNumber;
        this.editTextCvv = editTextCvv;
        this.expandableLayout = expandableLayout;
        this.imageViewLogo = imageViewLogo;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
    }

    /**
     * Implemented by AdapterPreferredCardBindingImpl, which stores the model, marks the binding
     * dirty, notifies listeners and schedules a rebind.
     */
    public abstract void setViewModel(app.order.payment.PaymentViewModel viewModel);

    /**
     * Returns null until setViewModel, or setVariable with the view-model id, has run.
     */
    public app.order.payment.PaymentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with DataBindingUtil's default component. attachToRoot works as in LayoutInflater:
     * true adds the row to root, false uses root only for layout parameters.
     */
    public static AdapterPreferredCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the AdapterPreferredCardBindingImpl for adapter_preferred_card.
     */
    @Deprecated
    public static AdapterPreferredCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AdapterPreferredCardBinding>inflateInternal(inflater, R.layout.adapter_preferred_card, root, attachToRoot, component);
    }

    public static AdapterPreferredCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterPreferredCardBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated without a parent, so the root's layout parameters are dropped.
        return ViewDataBinding.<AdapterPreferredCardBinding>inflateInternal(inflater, R.layout.adapter_preferred_card, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static AdapterPreferredCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterPreferredCardBinding bind(View view, Object component) {
        // The layout id tells DataBindingUtil which binding to build for this view.
        return (AdapterPreferredCardBinding) bind(component, view, R.layout.adapter_preferred_card);
    }
}
