/*
 * Declares the typed view fields of the password reset layout and the static entry points that
 * create or attach them. The inflate overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those pass the layout resource id to
 * inflateInternal. Both bind overloads resolve through the base class's bind with the same id. A
 * concrete subclass supplies the four views to the protected constructor.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.evnera.R;

/**
 * Binding for fragment_forgot_password, the password reset screen.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar forgotProgressBar;

  @NonNull
  public final TextInputLayout resetEmailEditText;

  @NonNull
  public final AppCompatButton resetPasswordBtn;

  @NonNull
  public final AppCompatImageView toolbarBackButtonImageView;

  /**
   * The subclass passes 0 for _localFieldCount because nothing is observed. Views must arrive in
   * parameter order, since each is stored in the field with its name.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar forgotProgressBar, TextInputLayout resetEmailEditText,
      AppCompatButton resetPasswordBtn, AppCompatImageView toolbarBackButtonImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotProgressBar = forgotProgressBar;
    this.resetEmailEditText = resetEmailEditText;
    this.resetPasswordBtn = resetPasswordBtn;
    this.toolbarBackButtonImageView = toolbarBackButtonImageView;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only lends
   * layout parameters and the caller adds the view later.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, and the layout resource id chooses which layout is
    // inflated.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  /**
   * The view must be the root of fragment_forgot_password.
   */
  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding resolved for this layout id is of this type. A null component
    // is allowed by the annotation.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
