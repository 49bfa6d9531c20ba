package com.beltador.ezwash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltador.ezwash.R;
import com.beltador.ezwash.ui.dashboard.DashBoardViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of R.layout.activity_dashboard that have an id (all but logout_btn, which
 * Dashboard finds itself) or a bound expression, so callers reach them without findViewById. Every view field is assigned once in the constructor and never
 * changes.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cards;

  @NonNull
  public final TextView discountCaption;

  @NonNull
  public final TextView discountMessage;

  @NonNull
  public final CardView discountView;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView icDiscount;

  @NonNull
  public final TextView pName;

  @NonNull
  public final LinearLayout pickUp;

  @NonNull
  public final LinearLayout profileCard;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final RelativeLayout progressbar;

  @NonNull
  public final ImageView shoppingStore;

  @NonNull
  public final LinearLayout washesCard;

  /**
   * Write this only through setViewModel, which marks the bindings dirty and notifies listeners. A
   * direct assignment would leave the views showing the old values.
   */
  @Bindable
  protected DashBoardViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The Impl passes 4,
   * one for each LiveData it reads.
   */
  protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cards, TextView discountCaption, TextView discountMessage,
      CardView discountView, TextView email, ImageView icDiscount, TextView pName,
      LinearLayout pickUp, LinearLayout profileCard, CircleImageView profilePic,
      RelativeLayout progressbar, ImageView shoppingStore, LinearLayout washesCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cards = cards;
    this.discountCaption = discountCaption;
    this.discountMessage = discountMessage;
    this.discountView = discountView;
    this.email = email;
    this.icDiscount = icDiscount;
    this.pName = pName;
    this.pickUp = pickUp;
    this.profileCard = profileCard;
    this.profilePic = profilePic;
    this.progressbar = progressbar;
    this.shoppingStore = shoppingStore;
    this.washesCard = washesCard;
  }

  public abstract void setViewModel(@Nullable DashBoardViewModel viewModel);

  /**
   * Returns null until setViewModel has been called with a non-null value.
   */
  @Nullable
  public DashBoardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, no parent LayoutParams are applied to the inflated
    // root.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_dashboard layout, because the binding is
   * looked up by that layout id.
   */
  public static ActivityDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @Deprecated
  public static ActivityDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDashboardBinding)bind(component, view, R.layout.activity_dashboard);
  }
}
