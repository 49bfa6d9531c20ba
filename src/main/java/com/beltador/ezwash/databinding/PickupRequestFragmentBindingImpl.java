/*
 * Keeps the pickup request screen's views and a PickupRequestViewModel in step in both directions.
 * executeBindings pushes the view model's five MutableLiveData strings (date, address, name, note,
 * phone number) into text fields. For each of those fields an InverseBindingListener copies edited
 * text back with setValue. LiveData notifications (onFieldChange), setViewmodel and invalidateAll
 * only set bits in mDirtyFlags under a lock. executeBindings then takes and clears those bits in
 * one step and redoes just the reads and view updates whose bits are set. Spinner selections reach
 * the view model through OnItemSelectedImpl.
 */
package com.beltador.ezwash.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.beltador.ezwash.BR;
import com.beltador.ezwash.R;

/**
 * Builds on the views handed to PickupRequestFragmentBinding's constructor. It adds two private
 * inputs, the dirty-flag state and the listeners that connect the views to the view model.
 */
public class PickupRequestFragmentBindingImpl extends PickupRequestFragmentBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 22 hold views found by id that take part in no expression. Slots 0 to 6 are
        // the root and the bound inputs, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 7);
        sViewsWithIds.put(R.id.radioGroup, 8);
        sViewsWithIds.put(R.id.radio_now, 9);
        sViewsWithIds.put(R.id.radio_schedule, 10);
        sViewsWithIds.put(R.id.require_message, 11);
        sViewsWithIds.put(R.id.textView4, 12);
        sViewsWithIds.put(R.id.dialog_request_pickup_btn, 13);
        sViewsWithIds.put(R.id.card_view, 14);
        sViewsWithIds.put(R.id.pick_up_message, 15);
        sViewsWithIds.put(R.id.layout_linear, 16);
        sViewsWithIds.put(R.id.time_spinner, 17);
        sViewsWithIds.put(R.id.location_cover, 18);
        sViewsWithIds.put(R.id.textInputLayout, 19);
        sViewsWithIds.put(R.id.textInputLayout2, 20);
        sViewsWithIds.put(R.id.tv_address, 21);
        sViewsWithIds.put(R.id.textInputLayout4, 22);
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText nameInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText phoneNumberInput;
    /**
     * Created once and reused across rebinds. setValue points it at the current view model rather
     * than allocating a new listener each pass.
     */
    private OnItemSelectedImpl mViewmodelOnSelectLocationAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected;
    // Inverse Binding Event Handlers

    @NonNull
    private InverseBindingListener dateInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getDate()
            //         is viewModel.getDate().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dateInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel content<com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel>
            com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel viewModel = mViewmodel;
            // viewModel.getDate()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;
            // viewModel.getDate() != null
            boolean viewModelDateJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelDate = viewModel.getDate();

                viewModelDateJavaLangObjectNull = (viewModelDate) != (null);
                if (viewModelDateJavaLangObjectNull) {




                    // setValue notifies this binding's observer, which sets bit 0x1 and schedules
                    // a rebind that calls setText on the same field.
                    // TextViewBindingAdapter.setText leaves the view alone when the text already
                    // matches, so typing does not loop.
                    viewModelDate.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private InverseBindingListener homeAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress()
            //         is viewModel.getAddress().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(homeAddress);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
            // viewModel content<com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel>
            com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel viewModel = mViewmodel;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddress = viewModel.getAddress();

                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {




                    viewModelAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getName()
            //         is viewModel.getName().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel.getName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel content<com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel>
            com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel viewModel = mViewmodel;
            // viewModel.getName() != null
            boolean viewModelNameJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private InverseBindingListener phoneNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhoneNumber()
            //         is viewModel.getPhoneNumber().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumberInput);
            // localize variables for thread safety
            // viewModel.getPhoneNumber()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel content<com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel>
            com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel viewModel = mViewmodel;
            // viewModel.getPhoneNumber() != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private InverseBindingListener outlinedBoxPasswordInput2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNote()
            //         is viewModel.getNote().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(outlinedBoxPasswordInput2);
            // localize variables for thread safety
            // viewModel.getNote()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNote = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel content<com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel>
            com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel viewModel = mViewmodel;
            // viewModel.getNote() != null
            boolean viewModelNoteJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelNote = viewModel.getNote();

                viewModelNoteJavaLangObjectNull = (viewModelNote) != (null);
                if (viewModelNoteJavaLangObjectNull) {




                    viewModelNote.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per entry in the flag mapping at the end of the class; it is read and written only
     * inside synchronized(this). It starts with every bit set, and the constructor's invalidateAll
     * replaces that with 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills an array of 23 slots, one more than the
     * highest index 22 used in sViewsWithIds.
     */
    public PickupRequestFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private PickupRequestFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4, shared by
        // updateLiveDataRegistration and onFieldChange. The array indexes must line up with the
        // parent constructor's parameter order.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.Spinner) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.RelativeLayout) bindings[21]
            );
        // Tags are cleared once mapBindings has located these views, so the layout's binding
        // markers do not stay on them.
        this.dateInput.setTag(null);
        this.homeAddress.setTag(null);
        this.locationSpinner.setTag(null);
        // nameInput and phoneNumberInput are not passed to super. They are kept as private fields
        // of this class only.
        this.nameInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.nameInput.setTag(null);
        this.phoneNumberInput = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.phoneNumberInput.setTag(null);
        this.outlinedBoxPasswordInput2.setTag(null);
        this.root.setTag(null);
        // Lets DataBindingUtil find this binding again from its root view.
        setRootTag(root);
        // Schedules the first pass, which sets every text and installs the text watchers and the
        // spinner listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone selects every block in executeBindings, because each mask (0x61,
                // 0x62, 0x64, 0x68, 0x70, 0x60, 0x40) contains it. Plain assignment therefore
                // loses no pending work.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting for executeBindings, whether it came from a field
            // change, a new view model or a full invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted, the same id passed to notifyPropertyChanged below. Any
        // other id returns false, so the caller knows nothing was set.
        if (BR.viewmodel == variableId) {
            // A variable of another type makes this cast throw ClassCastException instead of
            // returning false.
            setViewmodel((com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 is part of every view-model mask, so the next pass re-reads and
            // re-registers all five LiveData fields and rebuilds the spinner listener. It leaves
            // out the watcher block, which only 0x40 selects.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that BR.viewmodel changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id used in updateLiveDataRegistration: 0 date, 1 address, 2 name, 3
        // note, 4 phone number. A true result means a bit was set and a rebind is due; an unknown
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelNote((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDate, int fieldId) {
        // A LiveData change arrives as BR._all. Any other field id leaves the flags untouched and
        // returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNote(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that lands while the views
        // are being updated then sets fresh bits and schedules another pass, instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelDateGet = null;
        com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelNoteGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDate = null;
        java.lang.String viewmodelNameGet = null;
        PickupRequestFragmentBindingImpl.OnItemSelectedImpl viewmodelOnSelectLocationAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = null;
        java.lang.String viewmodelAddressGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelNote = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelName = null;
        java.lang.String viewmodelPhoneNumberGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPhoneNumber = null;

        // 0x7f covers all seven flags. With none set, every local stays null and only the setter
        // blocks below are checked.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a date change sets only 0x1, so this block runs and the address, name, note
            // and phone blocks are skipped. setViewmodel's 0x20 enters all of them.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.getDate()
                    if (viewmodel != null) {
                        // read viewModel.getDate()
                        viewmodelDate = viewmodel.getDate();
                    }
                    // Ties local field 0 to the date LiveData of the current view model and drops
                    // any earlier one. When the view model is null, null is passed and nothing
                    // stays observed.
                    updateLiveDataRegistration(0, viewmodelDate);


                    // viewmodelDateGet stays null when either the view model or its LiveData is
                    // null, and that null goes to setText below.
                    if (viewmodelDate != null) {
                        // read viewModel.getDate().getValue()
                        viewmodelDateGet = viewmodelDate.getValue();
                    }
            }
            // The spinner listener depends only on the view model reference, so only 0x20 or a
            // full invalidation rebuilds it.
            if ((dirtyFlags & 0x60L) != 0) {



                    // read viewModel != null
                    boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                    if (viewmodelJavaLangObjectNull) {


                            if (mViewmodelOnSelectLocationAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected == null) {
                                mViewmodelOnSelectLocationAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = new OnItemSelectedImpl();
                            }
                        // setValue returns the cached instance, now holding this view model.
                        // Because the null case never reaches here, the local stays null and the
                        // spinner listener is cleared below.
                        viewmodelOnSelectLocationAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = mViewmodelOnSelectLocationAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected.setValue(viewmodel);
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.getAddress()
                    if (viewmodel != null) {
                        // read viewModel.getAddress()
                        viewmodelAddress = viewmodel.getAddress();
                    }
                    // Registration slot 1 is the address LiveData, matching case 1 in
                    // onFieldChange.
                    updateLiveDataRegistration(1, viewmodelAddress);


                    if (viewmodelAddress != null) {
                        // read viewModel.getAddress().getValue()
                        viewmodelAddressGet = viewmodelAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.getName()
                    if (viewmodel != null) {
                        // read viewModel.getName()
                        viewmodelName = viewmodel.getName();
                    }
                    // Registration slot 2 is the name LiveData, matching case 2 in onFieldChange.
                    updateLiveDataRegistration(2, viewmodelName);


                    if (viewmodelName != null) {
                        // read viewModel.getName().getValue()
                        viewmodelNameGet = viewmodelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.getNote()
                    if (viewmodel != null) {
                        // read viewModel.getNote()
                        viewmodelNote = viewmodel.getNote();
                    }
                    // Registration slot 3 is the note LiveData, matching case 3 in onFieldChange.
                    updateLiveDataRegistration(3, viewmodelNote);


                    if (viewmodelNote != null) {
                        // read viewModel.getNote().getValue()
                        viewmodelNoteGet = viewmodelNote.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.getPhoneNumber()
                    if (viewmodel != null) {
                        // read viewModel.getPhoneNumber()
                        viewmodelPhoneNumber = viewmodel.getPhoneNumber();
                    }
                    // Registration slot 4 is the phone number LiveData, matching case 4 in
                    // onFieldChange.
                    updateLiveDataRegistration(4, viewmodelPhoneNumber);


                    if (viewmodelPhoneNumber != null) {
                        // read viewModel.getPhoneNumber().getValue()
                        viewmodelPhoneNumberGet = viewmodelPhoneNumber.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateInput, viewmodelDateGet);
        }
        // The five text watchers are installed only on a full invalidation. Their listener objects
        // never change, so later passes triggered by 0x20 or field bits do not reinstall them.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dateInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.homeAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, homeAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.outlinedBoxPasswordInput2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, outlinedBoxPasswordInput2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeAddress, viewmodelAddressGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Only the item-selected callback is supplied. The nothing-selected and inverse
            // listeners are passed as null.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.locationSpinner, viewmodelOnSelectLocationAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewmodelNameGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberInput, viewmodelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The note LiveData is shown in outlinedBoxPasswordInput2. Its bit is 0x8, so the mask
            // 0x68 pairs it with the view-model and full-invalidation bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outlinedBoxPasswordInput2, viewmodelNoteGet);
        }
    }
    /**
     * Adapts the binding adapter's OnItemSelected callback to the view model. Each selection is
     * forwarded to onSelectLocation with the same parent, view, position and id.
     */
    public static class OnItemSelectedImpl implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel value;
        public OnItemSelectedImpl setValue(com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings hand the spinner a null
            // listener instead of one with nothing to call.
            return ((value) == (null)) ? (null) : this;        }
        @Override
        public void onItemSelected(android.widget.AdapterView parent, android.view.View view, int position, long id) {
            this.value.onSelectLocation(parent, view, position, id);        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.date
        flag 1 (0x2L): viewmodel.address
        flag 2 (0x4L): viewmodel.name
        flag 3 (0x8L): viewmodel.note
        flag 4 (0x10L): viewmodel.phoneNumber
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
