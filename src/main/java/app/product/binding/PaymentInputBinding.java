package app.product.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.order.payment.PaymentViewModel;

/**
 * Binding of a payment input: a text view whose text is two-way bound to the payment view model's
 * Paytm error (see PaymentErrorStringSetter).
 */
public abstract class PaymentInputBinding extends ViewDataBinding {

    public final TextView textView;

    public PaymentViewModel paymentViewModel;

    protected PaymentInputBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
