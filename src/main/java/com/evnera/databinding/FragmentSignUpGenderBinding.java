/*
 * Base binding for fragment_sign_up_gender, with eight final fields. They cover the date picker,
 * two LinearLayout choices with their check images, the continue button, a progress bar and the
 * back image. The subclass constructor sets each field once. The static factories inflate or bind
 * R.layout.fragment_sign_up_gender through the library, and the overloads without a component pass
 * the default one to the deprecated ones.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

/**
 * Binding for fragment_sign_up_gender, the second sign-up step: sex and birth date.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentSignUpGenderBinding extends ViewDataBinding {
  /**
   * A plain DatePicker; this binding does not set or read any date.
   */
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final LinearLayout preferMan;

  @NonNull
  public final LinearLayout preferWoman;

  /**
   * The two check images are separate fields from the LinearLayouts above; this binding does not
   * link them.
   */
  @NonNull
  public final AppCompatImageView preferredManCheckView;

  @NonNull
  public final AppCompatImageView preferredWomenCheckView;

  @NonNull
  public final AppCompatButton signUpContinue;

  @NonNull
  public final ProgressBar signUpProgressBar;

  /**
   * Shares its name with the field in FragmentSignUpBinding, but that is a separate binding and
   * view.
   */
  @NonNull
  public final AppCompatImageView toolbarBackButtonImageView;

  /**
   * Only the concrete binding calls this. Three AppCompatImageView parameters share a type, so
   * their order must match the field order or the wrong image is stored.
   */
  protected FragmentSignUpGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datePicker, LinearLayout preferMan, LinearLayout preferWoman,
      AppCompatImageView preferredManCheckView, AppCompatImageView preferredWomenCheckView,
      AppCompatButton signUpContinue, ProgressBar signUpProgressBar,
      AppCompatImageView toolbarBackButtonImageView) {
    // The base class is constructed first, then each final field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.preferMan = preferMan;
    this.preferWoman = preferWoman;
    this.preferredManCheckView = preferredManCheckView;
    this.preferredWomenCheckView = preferredWomenCheckView;
    this.signUpContinue = signUpContinue;
    this.signUpProgressBar = signUpProgressBar;
    this.toolbarBackButtonImageView = toolbarBackButtonImageView;
  }

  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot false, root only contributes layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpGenderBinding>inflateInternal(inflater, R.layout.fragment_sign_up_gender, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<FragmentSignUpGenderBinding>inflateInternal(inflater, R.layout.fragment_sign_up_gender, null, false, component);
  }

  /**
   * The view must be the root of fragment_sign_up_gender.
   */
  public static FragmentSignUpGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast to
    // this type.
    return (FragmentSignUpGenderBinding)bind(component, view, R.layout.fragment_sign_up_gender);
  }
}
