/*
 * Holds the views of the gift card recipient form and the view model they show, and leaves
 * setViewModel and the binding logic to a subclass. The two recipient change listeners read
 * emailInput, nameInput and mViewModel from their owner whenever the user edits a field, and push
 * the typed text into the view model.
 */
package app.product.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the binding of layout/content_gift_card_recipient, the gift card's recipient form: name
 * and email, two-way bound to the view model's recipientName and recipientEmail.
 */
public abstract class RecipientDetailBinding extends ViewDataBinding {
    public final CardView recipientCard;
    public final TextInputEditText emailInput;
    public final TextInputEditText nameInput;
    public final TextInputLayout textInputEmail;
    public final TextInputLayout textInputName;
    public final TextView textviewRecipientDetail;

    /**
     * Public because the change listeners read it directly; while it is null they drop each edit.
     */
    public ProductScreenViewModel mViewModel;

    protected RecipientDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     CardView recipientCard, TextInputEditText emailInput,
                                     TextInputEditText nameInput, TextInputLayout textInputEmail,
                                     TextInputLayout textInputName, TextView textviewRecipientDetail) {
        super(bindingComponent, root, localFieldCount);
        this.recipientCard = recipientCard;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.textInputEmail = textInputEmail;
        this.textInputName = textInputName;
        this.textviewRecipientDetail = textviewRecipientDetail;
    }

    public abstract void setViewModel(ProductScreenViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 28 is routed to setViewModel; any other id returns false, so the caller knows
        // this binding has no such variable.
        if (28 == variableId) {
            setViewModel((ProductScreenViewModel) variable);
            return true;
        }
        return false;
    }
}
