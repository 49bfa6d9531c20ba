/*
 * Declares the views of the pickup_request_fragment layout as final fields and a bindable
 * PickupRequestViewModel reference, leaving the rebinding logic to a subclass through the abstract
 * setViewmodel. The static inflate and bind methods are the ways to get an instance. The inflate
 * methods create the layout through ViewDataBinding.inflateInternal, and the bind methods wrap a
 * view tree that already exists. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. Callers must therefore get a
 * binding from these factories, set the view model, and then read the view fields.
 */
package com.beltador.ezwash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltador.ezwash.R;
import com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel;

/**
 * All view fields are final and marked NonNull, so each id they stand for must exist in the layout
 * when the binding is built.
 */
public abstract class PickupRequestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText dateInput;

  @NonNull
  public final AppCompatButton dialogRequestPickupBtn;

  @NonNull
  public final TextView homeAddress;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final RelativeLayout locationCover;

  @NonNull
  public final Spinner locationSpinner;

  @NonNull
  public final TextInputEditText outlinedBoxPasswordInput2;

  @NonNull
  public final TextView pickUpMessage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNow;

  @NonNull
  public final RadioButton radioSchedule;

  @NonNull
  public final TextView requireMessage;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final EditText timeSpinner;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RelativeLayout tvAddress;

  /**
   * Backs getViewmodel. This class never writes it, so it stays null until a subclass's
   * setViewmodel stores a model.
   */
  @Bindable
  protected PickupRequestViewModel mViewmodel;

  /**
   * The count of observed local fields is handed on to ViewDataBinding unchanged, and each view
   * argument is stored in the field of the same name.
   */
  protected PickupRequestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, EditText dateInput, AppCompatButton dialogRequestPickupBtn,
      TextView homeAddress, LinearLayout layoutLinear, RelativeLayout locationCover,
      Spinner locationSpinner, TextInputEditText outlinedBoxPasswordInput2, TextView pickUpMessage,
      RadioGroup radioGroup, RadioButton radioNow, RadioButton radioSchedule,
      TextView requireMessage, CoordinatorLayout root, TextInputLayout textInputLayout,
      TextInputLayout textInputLayout2, TextInputLayout textInputLayout4, TextView textView4,
      EditText timeSpinner, Toolbar toolBar, RelativeLayout tvAddress) {
    // Java requires the superclass constructor to run before any field of this class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateInput = dateInput;
    this.dialogRequestPickupBtn = dialogRequestPickupBtn;
    this.homeAddress = homeAddress;
    this.layoutLinear = layoutLinear;
    this.locationCover = locationCover;
    this.locationSpinner = locationSpinner;
    this.outlinedBoxPasswordInput2 = outlinedBoxPasswordInput2;
    this.pickUpMessage = pickUpMessage;
    this.radioGroup = radioGroup;
    this.radioNow = radioNow;
    this.radioSchedule = radioSchedule;
    this.requireMessage = requireMessage;
    this.root = root;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout4 = textInputLayout4;
    this.textView4 = textView4;
    this.timeSpinner = timeSpinner;
    this.toolBar = toolBar;
    this.tvAddress = tvAddress;
  }

  /**
   * A subclass decides here which bits to mark dirty and how to schedule the rebind when a new
   * model arrives.
   */
  public abstract void setViewmodel(@Nullable PickupRequestViewModel viewmodel);

  /**
   * Returns null until a model is set, or after setViewmodel(null).
   */
  @Nullable
  public PickupRequestViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static PickupRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static PickupRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this factory to pickup_request_fragment. The generic call returns the
    // binding already typed, so no cast is needed.
    return ViewDataBinding.<PickupRequestFragmentBinding>inflateInternal(inflater, R.layout.pickup_request_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PickupRequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root view
    // somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static PickupRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater cannot apply the root element's layout_ attributes,
    // because there is no parent to build params from.
    return ViewDataBinding.<PickupRequestFragmentBinding>inflateInternal(inflater, R.layout.pickup_request_fragment, null, false, component);
  }

  /**
   * Used when the view was inflated elsewhere, for example by a fragment, and only needs wrapping.
   */
  public static PickupRequestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @Deprecated
  public static PickupRequestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout's id returns the binding for that layout, and the cast assumes view
    // really came from pickup_request_fragment.
    return (PickupRequestFragmentBinding)bind(component, view, R.layout.pickup_request_fragment);
  }
}
