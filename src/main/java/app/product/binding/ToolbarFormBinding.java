/*
 * Abstract base binding for a payment form with a toolbar: it holds the pay button, the VPA text
 * input and its layout, and the toolbar, all supplied by a subclass constructor. A payment handler
 * field is kept for subclasses to set.
 */
package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.support.payment.PaymentHandler;

public abstract class ToolbarFormBinding extends ViewDataBinding {
    public final AppCompatButton buttonPay;
    public final TextInputEditText textInputVpa;
    public final TextInputLayout textInputLayoutVpa;
    public final Toolbar toolbar;
    /**
     * Mutable and never assigned here, unlike the final view fields; it stays null until something
     * sets it.
     */
    public PaymentHandler mPaymentHandler;

    public ToolbarFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton buttonPay, TextInputEditText textInputVpa, TextInputLayout textInputLayoutVpa, Toolbar toolbar) {
        // _localFieldCount tells the base binding how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPay = buttonPay;
        this.textInputVpa = textInputVpa;
        this.textInputLayoutVpa = textInputLayoutVpa;
        this.toolbar = toolbar;
    }
}
