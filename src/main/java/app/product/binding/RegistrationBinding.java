/*
 * Base of the registration form's binding: it holds the create-account button, the four text
 * fields and the view model, and leaves setViewModel to its subclass. The static inflate and bind
 * methods all end in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_registration, so the data binding mapper picks the concrete class from the
 * layout. The overloads without a component pass DataBindingUtil's default component instead.
 */
package app.product.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of activity_registration, the create-account form: first name, last name, email and
 * password bound two-way to the RegistrationViewModel, with the empty and email-format rules that
 * Validator checks before the account is created.
 */
public abstract class RegistrationBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton buttonCreateAccount;
    public final com.google.android.material.textfield.TextInputEditText editTextEmail;
    public final com.google.android.material.textfield.TextInputEditText editTextFirstName;
    public final com.google.android.material.textfield.TextInputEditText editTextLastName;
    public final com.google.android.material.textfield.TextInputEditText editTextPassword;

    /**
     * Stays null until a subclass's setViewModel stores a value; callers outside the hierarchy
     * read it through getViewModel.
     */
    protected app.auth.RegistrationViewModel mViewModel;

    protected RegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonCreateAccount
        , com.google.android.material.textfield.TextInputEditText editTextEmail
        , com.google.android.material.textfield.TextInputEditText editTextFirstName
        , com.google.android.material.textfield.TextInputEditText editTextLastName
        , com.google.android.material.textfield.TextInputEditText editTextPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCreateAccount = buttonCreateAccount;
        this.editTextEmail = editTextEmail;
        this.editTextFirstName = editTextFirstName;
        this.editTextLastName = editTextLastName;
        this.editTextPassword = editTextPassword;
    }

    public abstract void setViewModel(app.auth.RegistrationViewModel viewModel);

    public app.auth.RegistrationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates into root, attaching to it only when attachToRoot is true, with the default
     * component.
     */
    public static RegistrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the RegistrationBindingImpl for activity_registration.
     */
    @Deprecated
    public static RegistrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<RegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller adds the root view itself.
     */
    public static RegistrationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegistrationBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<RegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, null, false, component);
    }

    /**
     * The view must come from activity_registration, since bind is asked for that layout's binding
     * and the result is cast to RegistrationBinding.
     */
    public static RegistrationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegistrationBinding bind(View view, Object component) {
        return (RegistrationBinding) bind(component, view, R.layout.activity_registration);
    }
}
