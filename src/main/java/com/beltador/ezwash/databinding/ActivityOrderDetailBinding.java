/*
 * Declares typed, final references to the views of the activity_order_detail layout, together with
 * a bindable OrderDetailViewModel, for a concrete subclass to complete. The constructor receives
 * every view in one long, fixed parameter order and stores each in its own field. The view model
 * is read through getViewModel, while storing it is left to the subclass through the abstract
 * setViewModel. The static inflate and bind factories all pass R.layout.activity_order_detail to
 * ViewDataBinding. The overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.beltador.ezwash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.beltador.ezwash.R;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

    /**
     * Each view field is final and is assigned exactly once, in the constructor, from the argument
     * of the same name.
     */
    @NonNull
    public final android.widget.LinearLayout activityLayout;
    @NonNull
    public final android.widget.TextView addressTitle;
    @NonNull
    public final android.widget.LinearLayout addressView;
    @NonNull
    public final android.widget.LinearLayout cash;
    @NonNull
    public final android.widget.TextView completeDiscAmount;
    @NonNull
    public final android.widget.LinearLayout completeDiscountLayout;
    @NonNull
    public final android.widget.LinearLayout completeType;
    @NonNull
    public final android.widget.LinearLayout deliveryCover;
    @NonNull
    public final android.widget.LinearLayout discountCover;
    @NonNull
    public final android.widget.TextView etDate;
    @NonNull
    public final android.widget.TextView lockerNumber;
    @NonNull
    public final android.widget.TextView lockerText;
    @NonNull
    public final android.widget.TextView noteTitle;
    @NonNull
    public final android.widget.LinearLayout notesCover;
    @NonNull
    public final android.widget.TextView orderId;
    @NonNull
    public final androidx.appcompat.widget.Toolbar orderToolbar;
    @NonNull
    public final android.widget.Button paymentButton;
    @NonNull
    public final android.widget.TextView paymentMethod;
    @NonNull
    public final android.widget.TextView paymentMtdText;
    @NonNull
    public final android.widget.LinearLayout paymentView;
    @NonNull
    public final android.widget.LinearLayout pickUpCover;
    @NonNull
    public final android.widget.TextView pickUpTime;
    @NonNull
    public final android.widget.ProgressBar progressImg;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.ListView serviceList;
    @NonNull
    public final android.widget.TextView serviceType;
    @NonNull
    public final android.widget.LinearLayout serviceView;
    @NonNull
    public final android.widget.LinearLayout subTotalCover;
    @NonNull
    public final android.widget.LinearLayout timeView;
    @NonNull
    public final android.widget.LinearLayout totalCover;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvDelivery;
    @NonNull
    public final android.widget.TextView tvDiscount;
    @NonNull
    public final android.widget.TextView tvFee;
    @NonNull
    public final android.widget.TextView tvNote;
    @NonNull
    public final android.widget.TextView tvPayment;
    @NonNull
    public final android.widget.TextView tvServiceType;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvSubTotal;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTotal;
    @NonNull
    public final android.widget.TextView tvTotal2;
    @NonNull
    public final android.widget.TextView tvType;
    @Bindable
    protected com.beltador.ezwash.ui.orderdetail.OrderDetailViewModel mViewModel;

    /**
     * The arguments must arrive in exactly this order. Many share a type (TextView, LinearLayout),
     * so passing two of them swapped would still compile but wire the wrong view to a field.
     * _localFieldCount is the number of observable slots the subclass will track.
     */
    protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout activityLayout, android.widget.TextView addressTitle, android.widget.LinearLayout addressView, android.widget.LinearLayout cash, android.widget.TextView completeDiscAmount, android.widget.LinearLayout completeDiscountLayout, android.widget.LinearLayout completeType, android.widget.LinearLayout deliveryCover, android.widget.LinearLayout discountCover, android.widget.TextView etDate, android.widget.TextView lockerNumber, android.widget.TextView lockerText, android.widget.TextView noteTitle, android.widget.LinearLayout notesCover, android.widget.TextView orderId, androidx.appcompat.widget.Toolbar orderToolbar, android.widget.Button paymentButton, android.widget.TextView paymentMethod, android.widget.TextView paymentMtdText, android.widget.LinearLayout paymentView, android.widget.LinearLayout pickUpCover, android.widget.TextView pickUpTime, android.widget.ProgressBar progressImg, android.widget.ScrollView scrollView, android.widget.ListView serviceList, android.widget.TextView serviceType, android.widget.LinearLayout serviceView, android.widget.LinearLayout subTotalCover, android.widget.LinearLayout timeView, android.widget.LinearLayout totalCover, android.widget.TextView tvAddress, android.widget.TextView tvDelivery, android.widget.TextView tvDiscount, android.widget.TextView tvFee, android.widget.TextView tvNote, android.widget.TextView tvPayment, android.widget.TextView tvServiceType, android.widget.TextView tvStatus, android.widget.TextView tvSubTotal, android.widget.TextView tvTime, android.widget.TextView tvTotal, android.widget.TextView tvTotal2, android.widget.TextView tvType) {
        // The superclass has to be initialized first, and the view fields are then filled before
        // any subclass code can use them.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityLayout = activityLayout;
        this.addressTitle = addressTitle;
        this.addressView = addressView;
        this.cash = cash;
        this.completeDiscAmount = completeDiscAmount;
        this.completeDiscountLayout = completeDiscountLayout;
        this.completeType = completeType;
        this.deliveryCover = deliveryCover;
        this.discountCover = discountCover;
        this.etDate = etDate;
        this.lockerNumber = lockerNumber;
        this.lockerText = lockerText;
        this.noteTitle = noteTitle;
        this.notesCover = notesCover;
        this.orderId = orderId;
        this.orderToolbar = orderToolbar;
        this.paymentButton = paymentButton;
        this.paymentMethod = paymentMethod;
        this.paymentMtdText = paymentMtdText;
        this.paymentView = paymentView;
        this.pickUpCover = pickUpCover;
        this.pickUpTime = pickUpTime;
        this.progressImg = progressImg;
        this.scrollView = scrollView;
        this.serviceList = serviceList;
        this.serviceType = serviceType;
        this.serviceView = serviceView;
        this.subTotalCover = subTotalCover;
        this.timeView = timeView;
        this.totalCover = totalCover;
        this.tvAddress = tvAddress;
        this.tvDelivery = tvDelivery;
        this.tvDiscount = tvDiscount;
        this.tvFee = tvFee;
        this.tvNote = tvNote;
        this.tvPayment = tvPayment;
        this.tvServiceType = tvServiceType;
        this.tvStatus = tvStatus;
        this.tvSubTotal = tvSubTotal;
        this.tvTime = tvTime;
        this.tvTotal = tvTotal;
        this.tvTotal2 = tvTotal2;
        this.tvType = tvType;
    }

    /**
     * Left to the concrete binding, which is expected to store the value in mViewModel and
     * schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.beltador.ezwash.ui.orderdetail.OrderDetailViewModel viewModel);

    @Nullable
    public com.beltador.ezwash.ui.orderdetail.OrderDetailViewModel getViewModel() {
        // Returns null until setViewModel has been called with a non-null model.
        return mViewModel;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, but it uses the component currently set as the
        // default in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent is used only for the inflation and the caller must
        // add the returned root view itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false give a detached root view, which is typical for
        // setContentView or a dialog body.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
    }
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated, rather than inflating a new one, and uses the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the lookup which binding class to build for this view, and the cast
        // narrows the result to this type.
        return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
    }
}
