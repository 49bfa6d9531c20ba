/*
 * Implements the success dialog binding with a bit mask, mDirtyFlags, that records what changed
 * since the last pass. setViewModel sets bit 0x20. A change in one of the five LiveData fields
 * reaches onFieldChange and sets one of bits 0x1 to 0x10. invalidateAll sets 0x40. requestRebind
 * then leads to executeBindings, which takes and clears the mask under the lock and reads only the
 * dirty LiveData. On each read it re-registers that LiveData under its slot and pushes the values
 * into the four text views. Every change therefore goes mask first, then the rebind pass, then the
 * view.
 */
package com.beltador.ezwash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.beltador.ezwash.BR;
import com.beltador.ezwash.R;

/**
 * Binds the pickup success dialog to PickupRequestViewModel: the order number, fee and time texts
 * follow the LiveData that fetchPickUpFee fills, the address text the form's address; the time
 * text shows only with a picked date (date_visibility).
 */
public class PickupRequestSuccessDialogFragmentBindingImpl extends PickupRequestSuccessDialogFragmentBinding {

    /**
     * The layout includes no other layouts, so mapBindings has no included bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. The root and the four bound texts are
     * found by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 4 hold the root and the four bound texts; the views with only an id take
        // slots 5 to 17, 18 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 5);
        sViewsWithIds.put(R.id.lottieAnimationView2, 6);
        sViewsWithIds.put(R.id.cardView2, 7);
        sViewsWithIds.put(R.id.textView7, 8);
        sViewsWithIds.put(R.id.textView8, 9);
        sViewsWithIds.put(R.id.view, 10);
        sViewsWithIds.put(R.id.textView9, 11);
        sViewsWithIds.put(R.id.view1, 12);
        sViewsWithIds.put(R.id.textView10, 13);
        sViewsWithIds.put(R.id.textView12, 14);
        sViewsWithIds.put(R.id.textView13, 15);
        sViewsWithIds.put(R.id.textView15, 16);
        sViewsWithIds.put(R.id.view_order_btn, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root's view tree once and fills an 18-element array by tag and by the id
     * table, and the private constructor then casts that array into fields.
     */
    public PickupRequestSuccessDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index must match the slot given in sViewsWithIds or by tag, or the casts below
     * get the wrong view type.
     */
    private PickupRequestSuccessDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields: 0 tempOrderNo, 1 pickUpFee, 2 timeString, 3 address, 4 date.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            );
        // Slot 0 is the layout's root LinearLayout. It has no id, so it is kept only in this
        // private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used these binding tags to find the views, so clearing them
        // leaves each view's tag free for other use.
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvDate.setTag(null);
        this.tvOrderFee.setTag(null);
        this.tvOrderNo.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it instead
        // of building a second one.
        setRootTag(root);
        // Marks everything dirty, so the first pass reads all five LiveData values and registers
        // observers for them.
        invalidateAll();
    }

    /**
     * Assigns the mask rather than ORing into it, which also drops the all-ones starting value of
     * mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every mask of executeBindings, so it alone rebinds all four views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Stays true from any change until executeBindings takes the mask and resets it to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id. It returns false for any id but viewModel, so a caller can
     * tell that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in all five masks, so a new or null model makes the next pass re-read every
     * LiveData and move all five registrations to the new model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration, so slot 0 to slot 4
     * must keep the order used in executeBindings. Returning true asks ViewDataBinding for a
     * rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTempOrderNo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPickUpFee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTimeString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTempOrderNo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTempOrderNo, int fieldId) {
        // A LiveData change arrives with BR._all, meaning the whole value changed, and only then
        // is bit 0x1 set. Bit 0x1 lies only in mask 0x61, so just the order number text is
        // refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickUpFee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPickUpFee, int fieldId) {
        // Bit 0x2 lies only in mask 0x62, so a fee change rebinds the fee text and nothing else.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTimeString, int fieldId) {
        // Bit 0x4 lies only in mask 0x64, which sets tvDate's text but not its visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        // Bit 0x8 lies only in mask 0x68, the address text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDate, int fieldId) {
        // Bit 0x10 lies only in mask 0x70, which re-runs dateVisibility on tvDate but leaves its
        // text alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below tests one mask made of one field bit plus 0x20 and 0x40. For example, dirty
     * 0x2 passes only 0x62, so the pass reads pickUpFee alone and sets only tvOrderFee.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask inside the lock means a change that lands during this
            // pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTempOrderNo = null;
        // The model is read into a local once, so the whole pass uses one model even if
        // setViewModel runs meanwhile.
        com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPickUpFee = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimeString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;
        java.lang.String viewModelTempOrderNoGetValue = null;
        java.lang.String viewModelPickUpFeeGetValue = null;
        java.lang.String viewModelTimeStringGetValue = null;
        java.lang.String viewModelAddressGetValue = null;
        java.lang.String viewModelDateGetValue = null;

        // 0x7f covers all seven bits. With a zero mask the pass reads nothing and writes nothing.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tempOrderNo
                        viewModelTempOrderNo = viewModel.getTempOrderNo();
                    }
                    // Points slot 0 at this LiveData, which is null when there is no model, so its
                    // later changes come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelTempOrderNo);


                    // With no model or no LiveData, the value stays null and the order number text
                    // is set to null.
                    if (viewModelTempOrderNo != null) {
                        // read viewModel.tempOrderNo.getValue()
                        viewModelTempOrderNoGetValue = viewModelTempOrderNo.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pickUpFee
                        viewModelPickUpFee = viewModel.getPickUpFee();
                    }
                    // Slot 1 must match case 1 of onFieldChange, or fee changes would set the
                    // wrong dirty bit.
                    updateLiveDataRegistration(1, viewModelPickUpFee);


                    if (viewModelPickUpFee != null) {
                        // read viewModel.pickUpFee.getValue()
                        viewModelPickUpFeeGetValue = viewModelPickUpFee.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeString
                        viewModelTimeString = viewModel.getTimeString();
                    }
                    // Slot 2 carries the formatted time shown in tvDate.
                    updateLiveDataRegistration(2, viewModelTimeString);


                    if (viewModelTimeString != null) {
                        // read viewModel.timeString.getValue()
                        viewModelTimeStringGetValue = viewModelTimeString.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    // Slot 3 re-registers the address LiveData whenever bit 0x8, 0x20 or 0x40 is
                    // set.
                    updateLiveDataRegistration(3, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGetValue = viewModelAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
                    // Slot 4 observes the date separately from the time string because it drives
                    // visibility, not text.
                    updateLiveDataRegistration(4, viewModelDate);


                    if (viewModelDate != null) {
                        // read viewModel.date.getValue()
                        viewModelDateGetValue = viewModelDate.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelAddressGetValue);
        }
        // tvDate gets its text from timeString (bit 0x4) and its visibility from date (bit 0x10).
        // Each part re-runs only on its own bit.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelTimeStringGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Runs after setText in the same pass, so when both bits are dirty the text and the
            // visibility change together.
            com.beltador.ezwash.utils.BindingAdaptersKt.dateVisibility(this.tvDate, viewModelDateGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderFee, viewModelPickUpFeeGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The value is null when the model or its LiveData is missing, and the order number
            // text is then set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, viewModelTempOrderNoGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tempOrderNo
        flag 1 (0x2L): viewModel.pickUpFee
        flag 2 (0x4L): viewModel.timeString
        flag 3 (0x8L): viewModel.address
        flag 4 (0x10L): viewModel.date
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
