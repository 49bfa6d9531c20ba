/*
 * Declares the views of the pickup request success dialog layout as public final fields, plus a
 * bindable PickupRequestViewModel whose setter is left to a subclass. The static inflate overloads
 * build the binding by inflating R.layout.pickup_request_success_dialog_fragment through
 * ViewDataBinding.inflateInternal. bind wraps a view of that layout that has already been
 * inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.beltador.ezwash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.beltador.ezwash.R;
import com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel;

public abstract class PickupRequestSuccessDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderFee;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final MaterialButton viewOrderBtn;

  @Bindable
  protected PickupRequestViewModel mViewModel;

  /**
   * Each view is stored exactly as given. _localFieldCount goes to ViewDataBinding as the number
   * of observable fields the subclass tracks.
   */
  protected PickupRequestSuccessDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView2, ConstraintLayout layout1,
      LottieAnimationView lottieAnimationView2, TextView textView10, TextView textView12,
      TextView textView13, TextView textView15, TextView textView7, TextView textView8,
      TextView textView9, TextView tvAddress, TextView tvDate, TextView tvOrderFee,
      TextView tvOrderNo, View view, View view1, MaterialButton viewOrderBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.layout1 = layout1;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvOrderFee = tvOrderFee;
    this.tvOrderNo = tvOrderNo;
    this.view = view;
    this.view1 = view1;
    this.viewOrderBtn = viewOrderBtn;
  }

  /**
   * The subclass stores the view model in mViewModel and schedules its own rebinding.
   */
  public abstract void setViewModel(@Nullable PickupRequestViewModel viewModel);

  @Nullable
  public PickupRequestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PickupRequestSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickupRequestSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PickupRequestSuccessDialogFragmentBinding>inflateInternal(inflater, R.layout.pickup_request_success_dialog_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static PickupRequestSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickupRequestSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PickupRequestSuccessDialogFragmentBinding>inflateInternal(inflater, R.layout.pickup_request_success_dialog_fragment, null, false, component);
  }

  public static PickupRequestSuccessDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickupRequestSuccessDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for this layout id, and the cast narrows it to this
    // type.
    return (PickupRequestSuccessDialogFragmentBinding)bind(component, view, R.layout.pickup_request_success_dialog_fragment);
  }
}
