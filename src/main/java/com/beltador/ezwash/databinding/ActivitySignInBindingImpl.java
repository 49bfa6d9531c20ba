/*
 * Keeps the sign-in screen and a SignInViewModel in step. The binding watches the view model's
 * email and password LiveData in two observer slots. A change to either, or a new view model, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes only the parts they cover: email text, password text or the sign-in click listener. In
 * the other direction, text watchers installed on the first pass push typed text back into the
 * LiveData, and the click listener calls signIn on the current model.
 */
package com.beltador.ezwash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.beltador.ezwash.BR;
import com.beltador.ezwash.R;

/**
 * Binds the sign-in layout to SignInViewModel. The email and password fields are bound both ways
 * to the view model's String LiveData, and the sign-in button calls signIn.
 */
public class ActivitySignInBindingImpl extends ActivitySignInBinding {

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that have an id but no expression; mapBindings uses
     * it to place them in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 hold the root and the three bound views; the views with only an id take
        // slots 4 to 7, 8 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo_img, 4);
        sViewsWithIds.put(R.id.forgot_btn, 5);
        sViewsWithIds.put(R.id.setup_btn, 6);
        sViewsWithIds.put(R.id.signUp, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Reused across rebinds so the click listener object is created only once per binding.
     */
    private OnClickListenerImpl mViewModelSignInAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    /**
     * Copies the email field's text into viewModel.getEmail(). Nothing is written while the view
     * model is null.
     */
    @NonNull
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each change to the email field's text once the watcher from the first
        // executeBindings pass is installed.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.beltador.ezwash.ui.signIn.SignInViewModel viewModel = mViewModel;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;


            // When no view model is set, or its getEmail() returns null, the typed text is dropped
            // and stays only in the field.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {


                    // This binding also observes this LiveData in slot 0, so the write can come
                    // back as an onFieldChange that sets flag 0x1.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the email listener, for the password field and viewModel.getPassword().
     */
    @NonNull
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.beltador.ezwash.ui.signIn.SignInViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {


                    // Writes go to the LiveData this binding watches in slot 1, so a successful
                    // write can come back as flag 0x2.
                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, root plus seven views; it must stay above the highest slot number
        // used in sViewsWithIds and in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent constructor's parameter order, not slot order: forgotBtn is the
     * second argument but comes from slot 5, and signInBtn comes from slot 3.
     */
    private ActivitySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 email, 1 password.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[7]
            );
        // Clears the tags mapBindings used to locate the bound views, here on the email field,
        // root layout, password field and sign-in button.
        this.emailInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        this.signInBtn.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask of executeBindings, so it alone rebinds everything and
                // installs the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x8 right after construction, so this stays true until
            // executeBindings has consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only id accepted here; any other id returns false and changes nothing,
        // and a value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.beltador.ezwash.ui.signIn.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.beltador.ezwash.ui.signIn.SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 is in all three refresh masks (0xd, 0xe, 0xc), so a new model rereads
            // email, password and the click target but does not reinstall the text watchers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match those passed to updateLiveDataRegistration in
        // executeBindings; an unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1; returning true asks the base class
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        // Same rule for password with flag 0x2, which passes only the 0xe mask, so only the
        // password text is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGetValue = null;
        OnClickListenerImpl viewModelSignInAndroidViewViewOnClickListener = null;
        // Read once so every block in this pass uses the same model even if setViewModel runs
        // meanwhile.
        com.beltador.ezwash.ui.signIn.SignInViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the email, viewModel and initial flags: after only a password change
            // dirtyFlags is 0x2, this test fails and the email field keeps its text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Passing null here, when there is no model or no LiveData, drops the observer
                    // on slot 0; a different LiveData replaces the old one.
                    updateLiveDataRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            // 0xe is the password, viewModel and initial flags; a password change (0x2) alone
            // reaches only this block and the password setText below.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(1, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            // Only a model change or the initial pass (0xc) touches the listener; text changes
            // never rebuild it.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::signIn
                        viewModelSignInAndroidViewViewOnClickListener = (((mViewModelSignInAndroidViewViewOnClickListener == null) ? (mViewModelSignInAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelSignInAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Reached with a null value when there is no model, no LiveData or no value set, and
            // setText is still called with it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGetValue);
        }
        // The watchers do not depend on the view model, so they are installed on the initial
        // pass only.
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only when flag 0x8 is set, which invalidateAll sets and setViewModel does
            // not, so the same listener objects keep reading mViewModel at each change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no model the listener local is still null here, so the button's click listener
            // is cleared.
            this.signInBtn.setOnClickListener(viewModelSignInAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks on the sign-in button to the view model held in value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.beltador.ezwash.ui.signIn.SignInViewModel value;
        public OnClickListenerImpl setValue(com.beltador.ezwash.ui.signIn.SignInViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller hand null straight to
            // setOnClickListener.
            return ((value) == (null)) ? (null) : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns this
            // only for a non-null model.
            this.value.signIn();        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
