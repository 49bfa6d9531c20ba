/*
 * Gives typed references to the views of the activity_maps layout and holds the TrackingViewModel
 * bound to it. The static inflate methods build an instance by inflating that layout, and the bind
 * methods build one over a view already inflated from it. Each overload without a component
 * argument passes DataBindingUtil's default component to its deprecated Object counterpart. This
 * class never assigns mViewModel itself; a subclass must implement setViewModel.
 */
package com.beltador.ezwash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.beltador.ezwash.R;
import com.beltador.ezwash.ui.tracking.TrackingViewModel;

/**
 * All view fields are final and set once in the constructor, so each keeps pointing at a view of
 * the hierarchy the instance was built over.
 */
public abstract class ActivityMapsBinding extends ViewDataBinding {
  @NonNull
  public final CardView pickupCover;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout distanceCover;

  @NonNull
  public final TextView eta;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout locationCover;

  @NonNull
  public final ConstraintLayout locationData;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final LinearLayout time;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final TextView tvUserLocation;

  @NonNull
  public final TextView userStreet;

  @NonNull
  public final View view2;

  @Bindable
  protected TrackingViewModel mViewModel;

  protected ActivityMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView pickupCover, TextView distance, LinearLayout distanceCover, TextView eta,
      ImageView imageView, LinearLayout locationCover, ConstraintLayout locationData,
      Toolbar toolbar2, MaterialButton updateButton, LinearLayout time, TextView tvDistance,
      TextView tvEta, TextView tvLocation, TextView tvStreet, TextView tvUserLocation,
      TextView userStreet, View view2) {
    // The base class uses _localFieldCount to size its table of observed objects, one slot per
    // object the layout watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.pickupCover = pickupCover;
    this.distance = distance;
    this.distanceCover = distanceCover;
    this.eta = eta;
    this.imageView = imageView;
    this.locationCover = locationCover;
    this.locationData = locationData;
    this.toolbar2 = toolbar2;
    this.updateButton = updateButton;
    this.time = time;
    this.tvDistance = tvDistance;
    this.tvEta = tvEta;
    this.tvLocation = tvLocation;
    this.tvStreet = tvStreet;
    this.tvUserLocation = tvUserLocation;
    this.userStreet = userStreet;
    this.view2 = view2;
  }

  public abstract void setViewModel(@Nullable TrackingViewModel viewModel);

  @Nullable
  public TrackingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view; with true the inflater adds it to root.
    return ViewDataBinding.<ActivityMapsBinding>inflateInternal(inflater, R.layout.activity_maps, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, as the two-argument overload does, together with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached anywhere and the caller must place
    // binding.getRoot() itself.
    return ViewDataBinding.<ActivityMapsBinding>inflateInternal(inflater, R.layout.activity_maps, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from activity_maps.
   */
  public static ActivityMapsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @Deprecated
  public static ActivityMapsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for R.layout.activity_maps, which is cast to this
    // type.
    return (ActivityMapsBinding)bind(component, view, R.layout.activity_maps);
  }
}
