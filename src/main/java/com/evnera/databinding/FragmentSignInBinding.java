/*
 * Base binding for fragment_sign_in, with six final fields that give typed access to the sign-in
 * views. Its static factories either inflate the layout or attach to an existing root, both
 * through the library's inflateInternal or bind path keyed by R.layout.fragment_sign_in. The
 * non-deprecated overloads supply the default component and delegate to the deprecated overloads
 * that take an explicit one.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.evnera.R;

/**
 * Binding for fragment_sign_in, the e-mail sign-in screen.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  /**
   * Typed as the TextInputLayout wrapper around the input field, not the field itself.
   */
  @NonNull
  public final TextInputLayout emailEditText;

  @NonNull
  public final AppCompatTextView forgotTextView;

  @NonNull
  public final AppCompatButton loginSignInBtn;

  @NonNull
  public final TextInputLayout passwordEditText;

  @NonNull
  public final ProgressBar signInProgressBar;

  @NonNull
  public final AppCompatTextView signUpTextView;

  /**
   * Only the concrete binding calls this. The view arguments must follow this order, which matches
   * slots 1 to 6 there.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailEditText, AppCompatTextView forgotTextView,
      AppCompatButton loginSignInBtn, TextInputLayout passwordEditText,
      ProgressBar signInProgressBar, AppCompatTextView signUpTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.forgotTextView = forgotTextView;
    this.loginSignInBtn = loginSignInBtn;
    this.passwordEditText = passwordEditText;
    this.signInProgressBar = signInProgressBar;
    this.signUpTextView = signUpTextView;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the
   * returned root itself.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attachToRoot, so the caller must attach the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  /**
   * The view must be the root of fragment_sign_in.
   */
  public static FragmentSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is then cast
    // to this type.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
