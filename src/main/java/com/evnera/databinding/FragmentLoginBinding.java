/*
 * Declares the six typed views of the login layout and the static entry points that inflate it or
 * attach to an existing root. Overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout resource id either to
 * inflateInternal or to the base class's bind. A concrete subclass supplies the views, in
 * parameter order, to the protected constructor.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

/**
 * Binding for fragment_login, the login screen: Facebook, sign-in and sign-up buttons, the terms line and the logo and loading overlays.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadingHolder;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final AppCompatButton loginFbBtn;

  @NonNull
  public final FrameLayout logoHolder;

  @NonNull
  public final AppCompatTextView privacyTextView;

  @NonNull
  public final AppCompatButton signUpBtn;

  /**
   * The subclass passes 0 for _localFieldCount and the views in parameter order. Two parameters
   * share the type FrameLayout and three share AppCompatButton, so swapped arguments would still
   * compile.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingHolder, AppCompatButton loginBtn, AppCompatButton loginFbBtn,
      FrameLayout logoHolder, AppCompatTextView privacyTextView, AppCompatButton signUpBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingHolder = loadingHolder;
    this.loginBtn = loginBtn;
    this.loginFbBtn = loginFbBtn;
    this.logoHolder = logoHolder;
    this.privacyTextView = privacyTextView;
    this.signUpBtn = signUpBtn;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id selects what is inflated, and the type argument sets the return type.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * The view must be the root of fragment_login.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding resolved for this layout id is of this type. The component may
    // be null.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
