/*
 * Declares the widget holder for a contact form layout. The constructor receives each widget
 * already located in the inflated view tree and keeps it in a public final field, so callers read
 * views directly without another lookup. The two data variables are supplied through abstract
 * setters, and a subclass decides how each value is stored and when the views refresh.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContactFormBinding extends ViewDataBinding {

    public final com.omega_r.libs.OmegaCenterIconButton sendButton;
    public final com.omega_r.libs.OmegaCenterIconButton cancelButton;
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    public final android.widget.TextView errorText;
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    public final com.google.android.material.textfield.TextInputLayout nameLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView phoneText;
    /**
     * Holds the contact info variable for subclasses; nothing in this class assigns it, so it
     * stays null unless a subclass does.
     */
    public app.auth.AccountViewModel mContactInfo;

    public ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.omega_r.libs.OmegaCenterIconButton sendButton
        , com.omega_r.libs.OmegaCenterIconButton cancelButton
        , androidx.appcompat.widget.AppCompatButton saveButton
        , androidx.core.widget.NestedScrollView scrollView
        , com.google.android.material.textfield.TextInputEditText emailInput
        , android.widget.TextView errorText
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputLayout nameLayout
        , android.widget.TextView nameText
        , android.widget.TextView phoneText
    ) {
        // The super call must come first; it records the binding component, the root view and how
        // many observable local fields the subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.emailInput = emailInput;
        this.errorText = errorText;
        this.emailLayout = emailLayout;
        this.nameLayout = nameLayout;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }

    /**
     * Abstract, so the pricing handler's storage and any view refresh are left entirely to the
     * implementing class.
     */
    public abstract void setProductPricing(app.support.banner.BannerHandler productPricing);
    public abstract void setContactInfo(app.auth.AccountViewModel contactInfo);
}
