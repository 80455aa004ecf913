/*
 * Abstract binding that holds the UPI input and save button of activity_upi_referral, along with
 * the ReferralViewModel set on it. Every static inflate and bind path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_upi_referral, and
 * DataBindingUtil's mapper picks the concrete class. setViewModel is left to that subclass, which
 * writes mViewModel. getViewModel only reads that field back, so it returns null until a model is
 * set.
 */
package sugar.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of activity_upi_referral, where the referral payout UPI id (VPA) is entered: the input is
 * bound two-way to ReferralViewModel.getUpiId(), with the empty and VPA-format rules that Validator
 * checks before saving.
 */
public abstract class ActivityUpiReferralBinding extends ViewDataBinding {

    public final com.google.android.material.textfield.TextInputEditText editTextUpi;
    public final androidx.appcompat.widget.AppCompatButton saveButton;

    protected sugar.app.core.referral.ReferralViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks, and the
     * implementation passes 1.
     */
    protected ActivityUpiReferralBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText editTextUpi
        , androidx.appcompat.widget.AppCompatButton saveButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextUpi = editTextUpi;
        this.saveButton = saveButton;
    }

    public abstract void setViewModel(sugar.app.core.referral.ReferralViewModel viewModel);

    public sugar.app.core.referral.ReferralViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only lends its layout params, and the binding's root view is
     * left unattached.
     */
    public static ActivityUpiReferralBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the ActivityUpiReferralBindingImpl for activity_upi_referral.
     */
    @Deprecated
    public static ActivityUpiReferralBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityUpiReferralBinding>inflateInternal(inflater, R.layout.activity_upi_referral, root, attachToRoot, component);
    }

    /**
     * This passes no parent, so the root view gets no layout params from a container.
     */
    public static ActivityUpiReferralBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpiReferralBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityUpiReferralBinding>inflateInternal(inflater, R.layout.activity_upi_referral, null, false, component);
    }

    /**
     * The view must be the root inflated from activity_upi_referral and carry its binding tag.
     * Passing any other view makes the bind fail.
     */
    public static ActivityUpiReferralBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpiReferralBinding bind(View view, Object component) {
        return (ActivityUpiReferralBinding) bind(component, view, R.layout.activity_upi_referral);
    }
}
