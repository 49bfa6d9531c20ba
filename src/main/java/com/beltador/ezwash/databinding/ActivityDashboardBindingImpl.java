/*
 * Connects the dashboard layout's views to a DashBoardViewModel so four text views follow four
 * LiveData strings. The constructor finds the views in the inflated tree, marks everything dirty
 * and requests a rebind. setViewModel and the LiveData change callbacks only set bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the object's lock, re-reads only
 * the LiveData whose bits are set, moves its observers onto the current LiveData objects and
 * writes their values into the matching text views. Bits 0 to 3 belong to email, earning,
 * discountMessage and name, bit 4 to the view model and bit 5 to invalidateAll.
 */
package com.beltador.ezwash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.beltador.ezwash.BR;
import com.beltador.ezwash.R;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression get fixed slots 5 to 13 in the bindings
        // array, while slots 0 to 4 hold the root and the four text views with expressions; each
        // index here must match the cast of the same slot in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_pic, 5);
        sViewsWithIds.put(R.id.progressbar, 6);
        sViewsWithIds.put(R.id.discount_view, 7);
        sViewsWithIds.put(R.id.ic_discount, 8);
        sViewsWithIds.put(R.id.washes_card, 9);
        sViewsWithIds.put(R.id.profile_card, 10);
        sViewsWithIds.put(R.id.pick_up, 11);
        sViewsWithIds.put(R.id.cards, 12);
        sViewsWithIds.put(R.id.shopping_store, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one entry for each slot from 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, one per LiveData, and it matches local field ids
        // 0 to 3 in onFieldChange; the casts must follow the superclass constructor's parameter
        // order, e.g. slot 12 becomes cards and slot 1 becomes pName.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            );
        // These tags were used to find the bound views while mapping and are reset to null once
        // the views are held in fields.
        this.discountCaption.setTag(null);
        this.discountMessage.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pName.setTag(null);
        // Storing this binding on the root lets a later lookup from the root view return this same
        // instance.
        setRootTag(root);
        // This replaces the all-ones initial flags with only bit 5, which is still enough to
        // refresh every text on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 is part of each mask 0x31, 0x32, 0x34 and 0x38 in executeBindings, so
                // assigning 0x20 alone re-reads all four LiveData; any earlier bits that get
                // overwritten were covered by it anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters use, so a bit set on another thread
        // is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false, meaning the variable is not in this
        // layout. A value of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.beltador.ezwash.ui.dashboard.DashBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.beltador.ezwash.ui.dashboard.DashBoardViewModel ViewModel) {
        // Bit 4 (0x10) is in every mask in executeBindings, so all four LiveData are read again
        // from the new model and their observers move to it; with null, every text is set to null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 email, 1 earning, 2
        // discountMessage, 3 name; true means a dirty bit was set, and the base class then
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEarning((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDiscountMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            // Only a change of the whole LiveData value marks the field dirty.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 1 drives the text of the discountMessage view.
     */
    private boolean onChangeViewModelEarning(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEarning, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 2 drives the text of the discountCaption view.
     */
    private boolean onChangeViewModelDiscountMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDiscountMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while this
        // method runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        com.beltador.ezwash.ui.dashboard.DashBoardViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEarning = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDiscountMessage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelEarningGetValue = null;
        java.lang.String viewModelDiscountMessageGetValue = null;
        java.lang.String viewModelNameGetValue = null;

        // 0x3f covers bits 0 to 5, so any pending flag enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is one LiveData bit plus bits 4 and 5 (0x30); e.g. an email change sets
            // 0x1, which passes 0x31 but fails 0x32, 0x34 and 0x38, so only email is read again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Slot 0's observer moves to the current email LiveData, or is dropped when
                    // there is no model or no LiveData.
                    updateLiveDataRegistration(0, viewModelEmail);


                    // With no LiveData the value stays null, and the email view is then given null
                    // text.
                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.earning
                        viewModelEarning = viewModel.getEarning();
                    }
                    updateLiveDataRegistration(1, viewModelEarning);


                    if (viewModelEarning != null) {
                        // read viewModel.earning.getValue()
                        viewModelEarningGetValue = viewModelEarning.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.discountMessage
                        viewModelDiscountMessage = viewModel.getDiscountMessage();
                    }
                    updateLiveDataRegistration(2, viewModelDiscountMessage);


                    if (viewModelDiscountMessage != null) {
                        // read viewModel.discountMessage.getValue()
                        viewModelDiscountMessageGetValue = viewModelDiscountMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(3, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
        }
        // These masks are the same as the read masks above, so a view is written only when its
        // value was read in this pass, and the other views keep their text.
        if ((dirtyFlags & 0x34L) != 0) {

            // The adapter leaves the view untouched when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountCaption, viewModelDiscountMessageGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountMessage, viewModelEarningGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pName, viewModelNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.earning
        flag 2 (0x4L): viewModel.discountMessage
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
