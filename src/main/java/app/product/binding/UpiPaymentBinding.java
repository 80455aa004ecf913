/*
 * Binds the UPI payment form: it maps ten views, shows a LiveData string from the payment view
 * model in the VPA edit text, and sends edits back through an inverse listener. Dirty bits are 0x1
 * for a LiveData value change, 0x2 for a new view model and 0x4 for a full invalidate. Any of the
 * three refreshes the text and re-registers the observed LiveData in slot 0. Only 0x4 installs the
 * empty and pattern validators and the text watcher, so these are set up on the first pass, which
 * the constructor's invalidateAll guarantees.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.order.payment.PaymentViewModel;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public class UpiPaymentBinding extends AdapterUpiBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Covers slots 2 to 9; slot 0 is the root layout and slot 1 the VPA edit text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_upi, 2);
        sViewsWithIds.put(R.id.main_methods, 3);
        sViewsWithIds.put(R.id.recyclerview_upi, 4);
        sViewsWithIds.put(R.id.textview_new_upi, 5);
        sViewsWithIds.put(R.id.expandable_layout_upi, 6);
        sViewsWithIds.put(R.id.main_layout_upi, 7);
        sViewsWithIds.put(R.id.textinput_vpa, 8);
        sViewsWithIds.put(R.id.button_pay, 9);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Field initializers run before the constructor body, so the listener exists when
     * invalidateAll leads to the first executeBindings.
     */
    public InverseBindingListener mVpaObserver = new VpaInputCallback(this);
    /**
     * All bits set until invalidateAll in the constructor replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public UpiPaymentBinding(DataBindingComponent component, View root) {
        this(component, root,
                ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, the only one that installs the validators and the text
            // watcher.
            this.mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int fieldId) {
        switch (i) {
            case 0:
                // Slot 0 is the LiveData registered in executeBindings.
                return onChangeVpaText(((MutableLiveData) o), fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setPaymentViewModel(PaymentViewModel PaymentViewModel) {
        this.mPaymentViewModel = PaymentViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        // The superclass holds the field this setter assigns; bit 0x2 refreshes the text without
        // installing the validators again.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public final boolean onChangeVpaText(MutableLiveData<String> vpaText, int fieldId) {
        // Only fieldId 0 marks the text dirty and returns true, which lets the rebind go ahead.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a change during this pass sets bits for the
            // next one.
            mDirtyFlags = 0;
        }
        PaymentViewModel paymentViewModel = this.mPaymentViewModel;
        android.widget.EditText editTextVpa = null;
        LiveData<String> vpaText = null;
        String vpaTextGet = null;

        // 0x7 is 0x1 | 0x2 | 0x4, so a LiveData change, a new view model and a full invalidate all
        // lead to a fresh lookup.
        if ((dirtyFlags & 0x7) != 0) {
            if (paymentViewModel != null) {
                vpaText = paymentViewModel.getLastPaymentError();
            }
            // Runs even when the view model is null; passing null drops any LiveData observed
            // earlier in slot 0.
            updateLiveDataRegistration(0, vpaText);

            if (vpaText != null) {
                vpaTextGet = vpaText.getValue();
            }
        }
        if ((dirtyFlags & 0x7) != 0) {
            // A null view model or an empty LiveData leaves vpaTextGet null, and null is written
            // to the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextVpa, vpaTextGet);
        }
        if ((dirtyFlags & 0x4) != 0) {
            // One-time setup: empty and pattern validators plus the two-way text listener
            editTextVpa = this.editTextVpa;
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(editTextVpa, true,
                    editTextVpa.getResources().getString(R.string.title_vpa_is_empty_error), false);
            editTextVpa = this.editTextVpa;
            // The pattern requires one or more letters, digits or the characters . _ % + - before
            // an @, then letters, digits, dots or hyphens after it.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindRegex(editTextVpa, "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+",
                    editTextVpa.getResources().getString(R.string.title_vpa_should_valid_error),
                    false);
            // Only the after-change hook is used: mVpaObserver is the InverseBindingListener that
            // the text adapter calls once the text has changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextVpa, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.mVpaObserver);
        }
    }

    public UpiPaymentBinding(DataBindingComponent component, View root, Object[] views) {
        // Local field count 1 matches the single LiveData slot used in executeBindings; the casts
        // must follow the order of the superclass constructor's parameters.
        super(component, root, 1, (AppCompatButton) views[9],
                (EditText) views[1], (ExpandableLayout) views[6],
                (ConstraintLayout) views[7], (ConstraintLayout) views[3],
                (RecyclerView) views[4], (TextInputLayout) views[8],
                (TextView) views[2], (TextView) views[5]);
        this.editTextVpa.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once rootLayout is assigned, so the first executeBindings runs with 0x4 set
        // and installs the validators.
        invalidateAll();
    }

}
