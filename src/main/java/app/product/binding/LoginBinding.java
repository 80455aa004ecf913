/*
 * Connects a login and sign-up screen to an OtpViewModel in both directions through data binding.
 * Views are mapped once into a bindings array and handed to SignUpBindingBase. executeBindings
 * then reads three LiveData values, registers each in a local field slot and copies them into the
 * three edit texts, while three inverse listeners copy typed text back into the same LiveData.
 * mDirtyFlags, guarded by synchronized(this), records which sources changed: one bit per LiveData,
 * one for the view model and one for invalidateAll. Each pass clears the flags before doing its
 * work.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth.OtpViewModel;

import com.app.sugarcosmetics.R;

public class LoginBinding extends SignUpBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to their slots in the bindings array. Slots
     * 0 to 3 are absent because they hold the root and the three edit texts, which mapBindings
     * finds through their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_bg, 4);
        sViewsWithIds.put(R.id.layout_mobile_number, 5);
        sViewsWithIds.put(R.id.login_cardview, 6);
        sViewsWithIds.put(R.id.layout_content_cards, 7);
        sViewsWithIds.put(R.id.textinput_first_name, 8);
        sViewsWithIds.put(R.id.textinput_last_name, 9);
        sViewsWithIds.put(R.id.textinput_email, 10);
        sViewsWithIds.put(R.id.button_sign_me_up, 11);
        sViewsWithIds.put(R.id.layout_continue_with, 12);
        sViewsWithIds.put(R.id.textview_or_connect_with, 13);
        sViewsWithIds.put(R.id.layout_social_login, 14);
        sViewsWithIds.put(R.id.iv_google, 15);
        sViewsWithIds.put(R.id.iv_facebook, 16);
        sViewsWithIds.put(R.id.textview_terms, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.textview_need_help, 19);
        sViewsWithIds.put(R.id.textview_contact_us, 20);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit of emailEditText once executeBindings attaches the watcher. The
            // text goes to getEmail, whose LiveData sits in local field slot 1, so the resulting
            // change sets bit 0x2 and writes the same text back; TextViewBindingAdapter.setText
            // leaves the view alone when the text already matches, which keeps this from looping.
            String emailText = TextViewBindingAdapter.getTextString(emailEditText);
            // Inverse of databinding
            final OtpViewModel viewModelRef = viewModel;
            boolean viewModelBoolean = viewModelRef != null ? true : false;
            if (viewModelBoolean) {
                // Account for the case where the target may not be initialized yet.
                MutableLiveData<String> viewModelEmail = viewModelRef.getEmail();
                boolean viewModelEmailBoolean = viewModelEmail != null ? true : false;
                if (viewModelEmailBoolean) {
                    viewModelEmail.setValue(emailText);
                }
            }
        }
    };
    public InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow for first name: the text goes to getFirstName, registered in slot 2, whose
            // change sets bit 0x4 and refreshes firstNameEditText.
            String firstNameText = TextViewBindingAdapter.getTextString(firstNameEditText);
            // Inverse of databinding
            final OtpViewModel viewModelRef = viewModel;
            boolean viewModelBoolean = viewModelRef != null ? true : false;
            if (viewModelBoolean) {
                // Account for the case where the target may not be initialized yet.
                MutableLiveData<String> viewModelFirstName = viewModelRef.getFirstName();
                boolean viewModelFirstNameBoolean = viewModelFirstName != null ? true : false;
                if (viewModelFirstNameBoolean) {
                    viewModelFirstName.setValue(firstNameText);
                }
            }
        }
    };
    public InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes to getLastName, which executeBindings registers in slot 0; a change there
            // sets bit 0x1 and refreshes lastNameEditText.
            String lastNameText = TextViewBindingAdapter.getTextString(lastNameEditText);
            // Inverse of databinding
            final OtpViewModel viewModelRef = viewModel;
            boolean viewModelBoolean = viewModelRef != null ? true : false;
            if (viewModelBoolean) {
                // Account for the case where the target may not be initialized yet.
                MutableLiveData<String> viewModelLastName = viewModelRef.getLastName();
                boolean viewModelLastNameBoolean = viewModelLastName != null ? true : false;
                if (viewModelLastNameBoolean) {
                    viewModelLastName.setValue(lastNameText);
                }
            }
        }
    };
    // Dirty Flag
    public long mDirtyFlags = -1;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree from root and fills 21 slots, indices 0 to 20, from view tags
        // and sViewsWithIds; the next constructor casts each slot by its position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the three LiveData registrations in slots 0, 1 and
        // 2 made by executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.ImageView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[17]
                , (androidx.appcompat.widget.Toolbar) bindings[18]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared only after mapBindings has used them to place the root and the edit
        // texts.
        this.rootLayout.setTag(null);
        this.emailEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.lastNameEditText.setTag(null);
        setRootTag(root);
        // The first executeBindings therefore sees bit 0x10 alone, which reads every LiveData and
        // also runs the one-time setup block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 held before invalidateAll
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: earlier bits can be dropped because 0x10 by itself already
            // makes every block in executeBindings run.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot 0 holds getLastName's
        // LiveData, so a last-name change arrives through onChangeViewModelEmail and sets 0x1;
        // slots 1 and 2 likewise reach the first-name and last-name handlers for getEmail and
        // getFirstName.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelFirstName(MutableLiveData<String> ViewModelFirstName, int fieldId) {
        // LiveData registrations report fieldId 0. Returning true lets the base class schedule a
        // rebind, and any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLastName(MutableLiveData<String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(OtpViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // Bit 0x8 makes all three LiveData blocks in executeBindings run again, re-registering
            // the slots against the new view model's LiveData, or clearing them when it is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String ViewModelEmailGet = null;
        String ViewModelFirstNameGet = null;
        String ViewModelLastNameGet = null;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtpViewModel ViewModel = this.viewModel;

        // 0x1f covers all five bits, and each inner mask adds 0x10 and 0x8 to one LiveData bit.
        // Example: with dirtyFlags 0x2, only the 0x1a block runs, so only getEmail is re-read and
        // only emailEditText is set.
        if ((0x1fL & dirtyFlags) != 0) {

            // Despite the local names, this block reads getLastName, and its value is written into
            // lastNameEditText at the end of the method.
            if ((dirtyFlags & 0x19L) != 0) {
                // read ViewModel.getLastName()
                LiveData<String> ViewModelEmailObj = (ViewModel != null) ? ViewModel.getLastName() : null;
                // Registering slot 0 makes changes to this LiveData reach onFieldChange; passing
                // null drops the previous registration.
                updateLiveDataRegistration(0, ViewModelEmailObj);
                // read ViewModel.getLastName().getValue()
                ViewModelEmailGet = ViewModelEmailObj != null ? ViewModelEmailObj.getValue() : null;
            }
            // Reads getEmail into slot 1; the value lands in emailEditText just below.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read ViewModel.getEmail()
                LiveData<String> ViewModelFirstNameObj = (ViewModel != null) ? ViewModel.getEmail() : null;
                updateLiveDataRegistration(1, ViewModelFirstNameObj);
                // read ViewModel.getEmail().getValue()
                ViewModelFirstNameGet = ViewModelFirstNameObj != null ? ViewModelFirstNameObj.getValue() : null;
            }
            // Reads getFirstName into slot 2; the value lands in firstNameEditText.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read ViewModel.getFirstName()
                LiveData<String> ViewModelLastNameObj = (ViewModel != null) ? ViewModel.getFirstName() : null;
                updateLiveDataRegistration(2, ViewModelLastNameObj);
                // read ViewModel.getFirstName().getValue()
                ViewModelLastNameGet = ViewModelLastNameObj != null ? ViewModelLastNameObj.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.emailEditText, ViewModelFirstNameGet);
        }
        // Bit 0x10 is set only by invalidateAll, so these calls and the three text watchers run on
        // the first pass and after each full invalidation, not on every field update.
        if ((dirtyFlags & 0x10L) != 0) {
            d.a.a.a.a.c.b_2.a(this.emailEditText, true, this.emailEditText.getResources().getString(R.string.title_email_is_empty_error), false);
            d.a.a.a.a.c.c_2.a(this.emailEditText, "^(.+)@(.+)$", this.emailEditText.getResources().getString(R.string.title_email_should_valid_error), false);
            // Only the inverse listener is given, and the adapter calls it from onTextChanged, so
            // every edit pushes the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, emailTextListener);
            d.a.a.a.a.c.d_2.a(this.emailEditText, null, null, true);
            d.a.a.a.a.c.b_2.a(this.firstNameEditText, true, this.firstNameEditText.getResources().getString(R.string.title_first_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, null, null, null, firstNameListener);
            d.a.a.a.a.c.d_2.a(this.firstNameEditText, null, null, true);
            d.a.a.a.a.c.b_2.a(this.lastNameEditText, true, this.lastNameEditText.getResources().getString(R.string.title_last_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, null, null, null, lastNameListener);
            d.a.a.a.a.c.d_2.a(this.lastNameEditText, null, null, true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.firstNameEditText, ViewModelLastNameGet);
        }
        // The last-name LiveData was read into ViewModelEmailGet under this same 0x19 mask.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameEditText, ViewModelEmailGet);
        }
    }

}
// flag mapping
//   flag 0 (0x1L): ViewModel.getLastName()
//   flag 1 (0x2L): ViewModel.getEmail()
//   flag 2 (0x4L): ViewModel.getFirstName()
//   flag 3 (0x8L): ViewModel
//   flag 4 (0x10L): invalidateAll
