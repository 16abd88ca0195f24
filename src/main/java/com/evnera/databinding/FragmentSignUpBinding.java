/*
 * Base binding for fragment_sign_up. Six final fields give typed access to a button, a back image
 * and four TextInputLayout wrappers, set once by the subclass constructor. The static inflate and
 * bind factories resolve R.layout.fragment_sign_up through the library. The overloads without a
 * component pass the default one on to the deprecated overloads.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.evnera.R;

/**
 * Binding for fragment_sign_up, the first sign-up step: name, e-mail, password and its repeat.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
  /**
   * Fields follow alphabetical id order, the same order as the constructor parameters and slots 1
   * to 6 in the concrete binding.
   */
  @NonNull
  public final AppCompatButton loginSignUpBtn;

  @NonNull
  public final TextInputLayout signUpEmailEditText;

  @NonNull
  public final TextInputLayout signUpNameEditText;

  /**
   * Four fields share the TextInputLayout type. A swapped argument in the constructor would still
   * compile and quietly store the wrong input.
   */
  @NonNull
  public final TextInputLayout signUpPasswordEditText;

  @NonNull
  public final TextInputLayout signUpRepeatPasswordEditText;

  @NonNull
  public final AppCompatImageView toolbarBackButtonImageView;

  /**
   * Only the concrete binding calls this, and it must pass the views in this exact order.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton loginSignUpBtn, TextInputLayout signUpEmailEditText,
      TextInputLayout signUpNameEditText, TextInputLayout signUpPasswordEditText,
      TextInputLayout signUpRepeatPasswordEditText, AppCompatImageView toolbarBackButtonImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginSignUpBtn = loginSignUpBtn;
    this.signUpEmailEditText = signUpEmailEditText;
    this.signUpNameEditText = signUpNameEditText;
    this.signUpPasswordEditText = signUpPasswordEditText;
    this.signUpRepeatPasswordEditText = signUpRepeatPasswordEditText;
    this.toolbarBackButtonImageView = toolbarBackButtonImageView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }

  /**
   * The view must be the root of fragment_sign_up.
   */
  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view; the result is cast to
    // this type.
    return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
  }
}
