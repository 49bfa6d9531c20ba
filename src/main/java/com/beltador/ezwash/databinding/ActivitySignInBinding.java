package com.beltador.ezwash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.beltador.ezwash.R;
import com.beltador.ezwash.ui.signIn.SignInViewModel;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final Button forgotBtn;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final Button setupBtn;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final Button signUp;

  @Bindable
  protected SignInViewModel mViewModel;

  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailInput, Button forgotBtn, ImageView logoImg,
      TextInputEditText passwordInput, Button setupBtn, Button signInBtn, Button signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.forgotBtn = forgotBtn;
    this.logoImg = logoImg;
    this.passwordInput = passwordInput;
    this.setupBtn = setupBtn;
    this.signInBtn = signInBtn;
    this.signUp = signUp;
  }

  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  public static ActivitySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using data binding you should pass an
   * instance of type {@code DataBindingComponent}
   */
  @Deprecated
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }
}
