/*
 * Connects an order-detail layout to an OrderDetailViewModel. Fifteen LiveData values on the model
 * fill text views and drive visibility and color adapters on several containers. Building the
 * binding maps the layout's views into a 44-slot array, passes them to the superclass fields and
 * schedules a first full bind. setViewModel and the per-LiveData change handlers only set bits in
 * mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears those
 * bits, re-reads only the affected LiveData, re-registers observers for them and pushes the values
 * to the views. Each LiveData's bit number is also its local field id in onFieldChange and
 * updateLiveDataRegistration, so those places must stay in step.
 */
package com.beltador.ezwash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beltador.ezwash.BR;
import com.beltador.ezwash.R;

/**
 * Every access to mDirtyFlags is guarded by synchronized(this), but mViewModel is written in
 * setViewModel outside that lock and read once at the start of each executeBindings pass.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null for included-layout
     * data.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that need a field but no binding
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 22 to 43 go to views found by id. Slots 0 to 21 are not listed here: they hold the
        // root and the 21 views that executeBindings writes to, which are exactly the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_toolbar, 22);
        sViewsWithIds.put(R.id.progress_img, 23);
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(com.beltador.ezwash.R.id.activity_layout, 25);
        sViewsWithIds.put(com.beltador.ezwash.R.id.address_title, 26);
        sViewsWithIds.put(com.beltador.ezwash.R.id.pick_up_time, 27);
        sViewsWithIds.put(com.beltador.ezwash.R.id.service_view, 28);
        sViewsWithIds.put(com.beltador.ezwash.R.id.tv_service_type, 29);
        sViewsWithIds.put(com.beltador.ezwash.R.id.note_title, 30);
        sViewsWithIds.put(com.beltador.ezwash.R.id.payment_view, 31);
        sViewsWithIds.put(com.beltador.ezwash.R.id.tv_payment, 32);
        sViewsWithIds.put(com.beltador.ezwash.R.id.service_list, 33);
        sViewsWithIds.put(com.beltador.ezwash.R.id.cash, 34);
        sViewsWithIds.put(com.beltador.ezwash.R.id.sub_total_cover, 35);
        sViewsWithIds.put(com.beltador.ezwash.R.id.tv_total2, 36);
        sViewsWithIds.put(com.beltador.ezwash.R.id.complete_type, 37);
        sViewsWithIds.put(com.beltador.ezwash.R.id.service_type, 38);
        sViewsWithIds.put(com.beltador.ezwash.R.id.payment_mtd_text, 39);
        sViewsWithIds.put(com.beltador.ezwash.R.id.complete_Discount_Layout, 40);
        sViewsWithIds.put(com.beltador.ezwash.R.id.complete_DiscAmount, 41);
        sViewsWithIds.put(com.beltador.ezwash.R.id.locker_text, 42);
        sViewsWithIds.put(com.beltador.ezwash.R.id.locker_number, 43);
    }
    /**
     * Root RelativeLayout from slot 0. It is kept here because the superclass constructor takes no
     * parameter for it, and its tag has to be cleared like the others.
     */
    @NonNull
    private final android.widget.RelativeLayout boundView0;

    /**
     * mapBindings walks root's view tree and fills a 44-element array, one entry per slot 0 to 43.
     * The private constructor below then hands those entries out.
     */
    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable local fields, ids 0 to 14, which matches the cases in
        // onFieldChange. The casts are positional and must follow the superclass constructor's
        // parameter order. A slot whose view type differs from its cast throws ClassCastException.
        super(bindingComponent, root, 15
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.ScrollView) bindings[24]
            , (android.widget.ListView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[8]
            );
        // Each bound view's tag is reset to null once mapping has found it. setRootTag below then
        // tags the root so the binding can be looked up from its view.
        this.addressView.setTag(null);
        this.deliveryCover.setTag(null);
        this.discountCover.setTag(null);
        this.etDate.setTag(null);
        // Slot 0 is the root layout, cast here because only this class stores it.
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.notesCover.setTag(null);
        this.orderId.setTag(null);
        this.paymentButton.setTag(null);
        this.paymentMethod.setTag(null);
        this.pickUpCover.setTag(null);
        this.timeView.setTag(null);
        this.totalCover.setTag(null);
        this.tvAddress.setTag(null);
        this.tvDelivery.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvFee.setTag(null);
        this.tvNote.setTag(null);
        this.tvStatus.setTag(null);
        this.tvSubTotal.setTag(null);
        this.tvTime.setTag(null);
        this.tvTotal.setTag(null);
        this.tvType.setTag(null);
        // Runs after every field is assigned, so the root tag never points at a half-built
        // binding.
        setRootTag(root);
        // Schedules the first bind. Until executeBindings runs, the views keep the values set in
        // the layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flag instead of OR-ing it. Bit 16 (0x10000) is part of every
                // mask in executeBindings, so any bits it overwrites would be refreshed anyway,
                // and the next pass re-reads all fifteen LiveData values. The first call from the
                // constructor also replaces the all-ones starting value.
                mDirtyFlags = 0x10000L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.viewModel is ignored, and false is returned so the caller can tell the
        // variable was not accepted.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.beltador.ezwash.ui.orderdetail.OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 15 (0x8000) is part of every mask in executeBindings, so a new model causes every
     * LiveData to be fetched again, re-registered and written to its view. With null, every string
     * becomes null and both booleans become false through safeUnbox.
     */
    @Override
    public void setViewModel(@Nullable com.beltador.ezwash.ui.orderdetail.OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Lets observers of this binding's viewModel property learn of the switch before the
        // rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches on the local field id that executeBindings passed to updateLiveDataRegistration.
     * Each cast relies on that id always being registered with the same LiveData type. Any unknown
     * id returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPickUp((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPickUpAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelServiceType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPickUpFee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubTotal((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNotes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDiscount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelOrderTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelDeliveryFee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPaymentMethod((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelGrandTotal((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelIsPending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelPickUptime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets bit 1 << localFieldId only when fieldId is BR._all, and returns true
     * so the caller requests a rebind; any other fieldId returns false. Here isPickUp sets 0x1,
     * which matches the 0x18001 mask and reapplies checkPickUp to both addressView and timeView.
     */
    private boolean onChangeViewModelIsPickUp(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPickUp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only the orderId text view.
     */
    private boolean onChangeViewModelOrderId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickUpAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPickUpAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServiceType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes both the pickUpCover adapter and the tvFee text.
     */
    private boolean onChangeViewModelPickUpFee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPickUpFee, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubTotal(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotes(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNotes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes discountCover through checkPriceDetail and the tvDiscount text.
     */
    private boolean onChangeViewModelDiscount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes the deliveryCover adapter and the tvDelivery text.
     */
    private boolean onChangeViewModelDeliveryFee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDeliveryFee, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentMethod(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPaymentMethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGrandTotal(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGrandTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 reaches only the paymentButton visibility step.
     */
    private boolean onChangeViewModelIsPending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPending, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sample trace: a status change sets 0x2000. On the next pass only the 0x1a000 mask matches
     * among the field groups, so only tvStatus text and color are rewritten and every other view
     * is left alone.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 only refreshes the tvTime text.
     */
    private boolean onChangeViewModelPickUptime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPickUptime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A change that arrives while
        // this pass runs sets a fresh bit and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when viewModel or a LiveData is null. A group
        // whose bit is clear never uses its locals, because the same mask guards both the read and
        // the view update.
        java.lang.String viewModelOrderIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPickUpFee = null;
        java.lang.String viewModelPickUpFeeGetValue = null;
        java.lang.String viewModelSubTotalGetValue = null;
        java.lang.String viewModelNotesGetValue = null;
        java.lang.String viewModelDiscountGetValue = null;
        java.lang.String viewModelPickUpAddressGetValue = null;
        boolean viewModelIsPendingGetValue = false;
        java.lang.String viewModelStatusGetValue = null;
        java.lang.String viewModelServiceTypeGetValue = null;
        java.lang.String viewModelPickUptimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDeliveryFee = null;
        boolean viewModelIsPickUpGetValue = false;
        java.lang.String viewModelDeliveryFeeGetValue = null;
        java.lang.String viewModelOrderTimeGetValue = null;
        java.lang.String viewModelPaymentMethodGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPaymentMethod = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGrandTotal = null;
        java.lang.String viewModelGrandTotalGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPending = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPickUp = null;
        // The model is read once, so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        com.beltador.ezwash.ui.orderdetail.OrderDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubTotal = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotes = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDiscount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPickUpAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServiceType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPickUptime = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrderTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrderId = null;

        // 0x1ffff covers bits 0 to 16, so this holds whenever any flag is pending.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // Each group mask is the field's own bit OR 0x8000 (model changed) OR 0x10000
            // (invalidate all). For example, 0x18001 is isPickUp, model and full refresh.
            if ((dirtyFlags & 0x18001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPickUp
                    viewModelIsPickUp = viewModel.isPickUp();
                }
                // Registration runs even when the LiveData is null, so the observer under id 0
                // always follows the current model's LiveData. safeUnbox below turns a null value
                // into false.
                updateLiveDataRegistration(0, viewModelIsPickUp);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPickUp.getValue())
                viewModelIsPickUpGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPickUp != null ? viewModelIsPickUp.getValue() : null);
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderId
                    viewModelOrderId = viewModel.getOrderId();
                }
                // Id 1 here must match case 1 in onFieldChange, or changes to orderId would set
                // the wrong bit.
                updateLiveDataRegistration(1, viewModelOrderId);


                // A null LiveData leaves the string null, and setText later receives that null.
                if (viewModelOrderId != null) {
                    // read viewModel.orderId.getValue()
                    viewModelOrderIdGetValue = viewModelOrderId.getValue();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pickUpAddress
                    viewModelPickUpAddress = viewModel.getPickUpAddress();
                }
                updateLiveDataRegistration(2, viewModelPickUpAddress);


                if (viewModelPickUpAddress != null) {
                    // read viewModel.pickUpAddress.getValue()
                    viewModelPickUpAddressGetValue = viewModelPickUpAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.serviceType
                    viewModelServiceType = viewModel.getServiceType();
                }
                updateLiveDataRegistration(3, viewModelServiceType);


                if (viewModelServiceType != null) {
                    // read viewModel.serviceType.getValue()
                    viewModelServiceTypeGetValue = viewModelServiceType.getValue();
                }
            }
            // The LiveData object is kept in its local as well as its value, because feeVisibility
            // later takes the LiveData itself.
            if ((dirtyFlags & 0x18010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pickUpFee
                    viewModelPickUpFee = viewModel.getPickUpFee();
                }
                updateLiveDataRegistration(4, viewModelPickUpFee);


                if (viewModelPickUpFee != null) {
                    // read viewModel.pickUpFee.getValue()
                    viewModelPickUpFeeGetValue = viewModelPickUpFee.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subTotal
                    viewModelSubTotal = viewModel.getSubTotal();
                }
                updateLiveDataRegistration(5, viewModelSubTotal);


                if (viewModelSubTotal != null) {
                    // read viewModel.subTotal.getValue()
                    viewModelSubTotalGetValue = viewModelSubTotal.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.notes
                    viewModelNotes = viewModel.getNotes();
                }
                updateLiveDataRegistration(6, viewModelNotes);


                if (viewModelNotes != null) {
                    // read viewModel.notes.getValue()
                    viewModelNotesGetValue = viewModelNotes.getValue();
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.discount
                    viewModelDiscount = viewModel.getDiscount();
                }
                updateLiveDataRegistration(7, viewModelDiscount);


                if (viewModelDiscount != null) {
                    // read viewModel.discount.getValue()
                    viewModelDiscountGetValue = viewModelDiscount.getValue();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderTime
                    viewModelOrderTime = viewModel.getOrderTime();
                }
                updateLiveDataRegistration(8, viewModelOrderTime);


                if (viewModelOrderTime != null) {
                    // read viewModel.orderTime.getValue()
                    viewModelOrderTimeGetValue = viewModelOrderTime.getValue();
                }
            }
            // As with pickUpFee, the deliveryFee LiveData object is kept for feeVisibility.
            if ((dirtyFlags & 0x18200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deliveryFee
                    viewModelDeliveryFee = viewModel.getDeliveryFee();
                }
                updateLiveDataRegistration(9, viewModelDeliveryFee);


                if (viewModelDeliveryFee != null) {
                    // read viewModel.deliveryFee.getValue()
                    viewModelDeliveryFeeGetValue = viewModelDeliveryFee.getValue();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.paymentMethod
                    viewModelPaymentMethod = viewModel.getPaymentMethod();
                }
                updateLiveDataRegistration(10, viewModelPaymentMethod);


                if (viewModelPaymentMethod != null) {
                    // read viewModel.paymentMethod.getValue()
                    viewModelPaymentMethodGetValue = viewModelPaymentMethod.getValue();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.grandTotal
                    viewModelGrandTotal = viewModel.getGrandTotal();
                }
                updateLiveDataRegistration(11, viewModelGrandTotal);


                if (viewModelGrandTotal != null) {
                    // read viewModel.grandTotal.getValue()
                    viewModelGrandTotalGetValue = viewModelGrandTotal.getValue();
                }
            }
            // The mask is 0x1000 plus the model and full-refresh bits. A null isPending or null
            // value unboxes to false.
            if ((dirtyFlags & 0x19000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPending
                    viewModelIsPending = viewModel.isPending();
                }
                updateLiveDataRegistration(12, viewModelIsPending);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPending.getValue())
                viewModelIsPendingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPending != null ? viewModelIsPending.getValue() : null);
            }
            // The status LiveData is also kept, because textColor receives the object rather than
            // its string.
            if ((dirtyFlags & 0x1a000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                updateLiveDataRegistration(13, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x1c000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pickUptime
                    viewModelPickUptime = viewModel.getPickUptime();
                }
                updateLiveDataRegistration(14, viewModelPickUptime);


                if (viewModelPickUptime != null) {
                    // read viewModel.pickUptime.getValue()
                    viewModelPickUptimeGetValue = viewModelPickUptime.getValue();
                }
            }
        }
        // From here the read values are applied. Each view step uses the same mask as its read
        // above, so a view is written only when its value was just read.
        if ((dirtyFlags & 0x18001L) != 0) {
                // One boolean drives both containers, so address and time views are always updated
                // together.
                com.beltador.ezwash.utils.BindingAdaptersKt.checkPickUp(this.addressView, viewModelIsPickUpGetValue);
                com.beltador.ezwash.utils.BindingAdaptersKt.checkPickUp(this.timeView, viewModelIsPickUpGetValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
                // feeVisibility receives the LiveData object, not its value, while the text view
                // gets the string read from it.
                com.beltador.ezwash.utils.BindingAdaptersKt.feeVisibility(this.deliveryCover, viewModelDeliveryFee);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDelivery, viewModelDeliveryFeeGetValue);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
                // The same discount string feeds both the container adapter and the text view.
                com.beltador.ezwash.utils.BindingAdaptersKt.checkPriceDetail(this.discountCover, viewModelDiscountGetValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscount, viewModelDiscountGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDate, viewModelOrderTimeGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
                // The container's visibility adapter and the note text are both driven by the same
                // notes string.
                com.beltador.ezwash.utils.BindingAdaptersKt.noteVisibility(this.notesCover, viewModelNotesGetValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderId, viewModelOrderIdGetValue);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
                // When the model or isPending is null, checkVisibility receives false.
                com.beltador.ezwash.utils.BindingAdaptersKt.checkVisibility(this.paymentButton, viewModelIsPendingGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentMethod, viewModelPaymentMethodGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
                // Mirrors the delivery step: the pick-up fee LiveData goes to feeVisibility and
                // its string goes to tvFee.
                com.beltador.ezwash.utils.BindingAdaptersKt.feeVisibility(this.pickUpCover, viewModelPickUpFee);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFee, viewModelPickUpFeeGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
                // The grand total string drives totalCover through checkPriceDetail, as the
                // discount does for discountCover.
                com.beltador.ezwash.utils.BindingAdaptersKt.checkPriceDetail(this.totalCover, viewModelGrandTotalGetValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, viewModelGrandTotalGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelPickUpAddressGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
                // The text is set first, then textColor receives the status LiveData object, which
                // is null when the model is null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusGetValue);
                com.beltador.ezwash.utils.BindingAdaptersKt.textColor(this.tvStatus, viewModelStatus);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTotal, viewModelSubTotalGetValue);
        }
        // Bit 0x4000 reaches only this view.
        if ((dirtyFlags & 0x1c000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelPickUptimeGetValue);
        }
        // Bit 0x8 reaches only this view.
        if ((dirtyFlags & 0x18008L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, viewModelServiceTypeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPickUp
        flag 1 (0x2L): viewModel.orderId
        flag 2 (0x4L): viewModel.pickUpAddress
        flag 3 (0x8L): viewModel.serviceType
        flag 4 (0x10L): viewModel.pickUpFee
        flag 5 (0x20L): viewModel.subTotal
        flag 6 (0x40L): viewModel.notes
        flag 7 (0x80L): viewModel.discount
        flag 8 (0x100L): viewModel.orderTime
        flag 9 (0x200L): viewModel.deliveryFee
        flag 10 (0x400L): viewModel.paymentMethod
        flag 11 (0x800L): viewModel.grandTotal
        flag 12 (0x1000L): viewModel.isPending
        flag 13 (0x2000L): viewModel.status
        flag 14 (0x4000L): viewModel.pickUptime
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
