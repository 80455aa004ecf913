/*
 * Binds a recipient form's name and email inputs two ways to LiveData on the product screen view
 * model. executeBindings reads the view model's recipientEmail and recipientName LiveData and
 * registers them as observed local fields 0 and 1, so later value changes set dirty bits and
 * trigger a rebind. It then writes their values into the inputs. On a full pass it also attaches
 * validation rules and text watchers, whose listeners carry edits back the other way.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;

public class RecipientDetailBindingImpl extends RecipientDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without expressions get slots 3 to 5 of the six-entry bindings array; slots 0 to 2 are
     * the card and the two inputs.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textview_recipient_detail, 3);
        sViewsWithIds.put(R.id.text_input_name, 4);
        sViewsWithIds.put(R.id.text_input_email, 5);
    }
    // two-way binding listeners for the email and name inputs
    public InverseBindingListener emailListener = new RecipientEmailChangeListener(this);

    public InverseBindingListener nameListener = new RecipientNameChangeListener(this);

    public RecipientDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RecipientDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData registrations made in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.recipientCard.setTag(null);
        this.emailInput.setTag(null);
        this.nameInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value itself, sets the email bit and asks for a
     * rebind.
     */
    public final boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(MutableLiveData<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new view model sets 0x4, which falls inside both 0xd and 0xe, so both LiveData are read
     * again and re-registered.
     */
    @Override
    public void setViewModel(ProductScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        LiveData viewModelEmail = null;
        LiveData viewModelName = null;
        ProductScreenViewModel viewModel = mViewModel;

        // 0xf covers every bit. Email needs its own bit, the view model or a full pass (0xd =
        // 0x1|0x4|0x8), and name likewise needs 0xe = 0x2|0x4|0x8.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.recipientEmail
                    viewModelEmail = viewModel.getRecipientEmail();
                }
                // Called even when the LiveData is null, so any earlier registration in slot 0 is
                // dropped and a replaced view model no longer drives this view.
                updateLiveDataRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.recipientEmail.getValue()
                    viewModelEmailGetValue = (String) viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.recipientName
                    viewModelName = viewModel.getRecipientName();
                }
                updateLiveDataRegistration(1, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.recipientName.getValue()
                    viewModelNameGetValue = (String) viewModelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // An echo of the user's own edit reaches here too; TextViewBindingAdapter.setText
            // skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGetValue);
        }
        // Bit 0x8 is set only by invalidateAll, so validators and watchers are installed once per
        // full invalidation rather than on every value change.
        if ((dirtyFlags & 0x8L) != 0) {
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.emailInput, true, this.emailInput.getResources().getString(R.string.title_email_is_empty_error), false);
            // The pattern accepts any text that contains an @ with at least one character on each
            // side.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindRegex(this.emailInput, "^(.+)@(.+)$", this.emailInput.getResources().getString(R.string.title_email_should_valid_error), false);
            // Only the last argument, the inverse listener, is supplied; it runs after each text
            // change in the email input.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.nameInput, true, this.nameInput.getResources().getString(R.string.title_recipient_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameListener);
            d.a.a.a.a.c.d_2.a(this.nameInput, null, null, true);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.recipientEmail
        flag 1 (0x2L): viewModel.recipientName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
