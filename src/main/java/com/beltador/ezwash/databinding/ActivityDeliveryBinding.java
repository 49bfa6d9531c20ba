/*
 * Gives direct references to the views of R.layout.activity_delivery and a slot for a
 * DeliveryViewModel. Each static inflate and bind method goes through ViewDataBinding with this
 * layout's id, and the overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Every view field is set once in the constructor and never changes.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltador.ezwash.R;
import com.beltador.ezwash.ui.delivery.DeliveryViewModel;

/**
 * Views are reached through these fields instead of by findViewById, and a subclass supplies the
 * concrete setViewModel.
 */
public abstract class ActivityDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout baseLayout;

  @NonNull
  public final EditText dateInput;

  @NonNull
  public final AppCompatButton deliveryBtn;

  @NonNull
  public final EditText deliveryTime;

  @NonNull
  public final TextView homeAddress;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final RelativeLayout locationCover;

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
  public final AppCompatSpinner storeSpinner;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final CardView timeCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout tvAddress;

  /**
   * getViewModel returns this value; it stays null until a subclass stores a model here.
   */
  @Bindable
  protected DeliveryViewModel mViewModel;

  protected ActivityDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout baseLayout, EditText dateInput, AppCompatButton deliveryBtn,
      EditText deliveryTime, TextView homeAddress, LinearLayout layoutLinear,
      RelativeLayout locationCover, TextInputEditText outlinedBoxPasswordInput2,
      TextView pickUpMessage, RadioGroup radioGroup, RadioButton radioNow, RadioButton radioSchedule,
      TextView requireMessage, AppCompatSpinner storeSpinner, TextInputLayout textInputLayout,
      TextInputLayout textInputLayout2, TextInputLayout textInputLayout4, TextView textView4,
      CardView timeCard, Toolbar toolbar, RelativeLayout tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
    this.dateInput = dateInput;
    this.deliveryBtn = deliveryBtn;
    this.deliveryTime = deliveryTime;
    this.homeAddress = homeAddress;
    this.layoutLinear = layoutLinear;
    this.locationCover = locationCover;
    this.outlinedBoxPasswordInput2 = outlinedBoxPasswordInput2;
    this.pickUpMessage = pickUpMessage;
    this.radioGroup = radioGroup;
    this.radioNow = radioNow;
    this.radioSchedule = radioSchedule;
    this.requireMessage = requireMessage;
    this.storeSpinner = storeSpinner;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout4 = textInputLayout4;
    this.textView4 = textView4;
    this.timeCard = timeCard;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
  }

  /**
   * Callers set the model through this method; it does not assign mViewModel here, so a subclass
   * must do it for getViewModel to see the value.
   */
  public abstract void setViewModel(@Nullable DeliveryViewModel viewModel);

  @Nullable
  public DeliveryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding, and the result is cast to this
    // class, so the layout id must be the one bound to this type.
    return ViewDataBinding.<ActivityDeliveryBinding>inflateInternal(inflater, R.layout.activity_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root view's layout parameters from the XML are not applied, and the view
    // is left unattached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent and false, so the returned root has no parent.
    return ViewDataBinding.<ActivityDeliveryBinding>inflateInternal(inflater, R.layout.activity_delivery, null, false, component);
  }

  /**
   * This binds to a view already inflated from this layout, without inflating again.
   */
  public static ActivityDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @Deprecated
  public static ActivityDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view, and the cast fails if
    // the view belongs to a layout bound to another type.
    return (ActivityDeliveryBinding)bind(component, view, R.layout.activity_delivery);
  }
}
