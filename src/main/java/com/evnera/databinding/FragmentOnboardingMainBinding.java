/*
 * Abstract binding for the onboarding main layout, together with its static factories. Every
 * overload ends in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.fragment_onboarding_main, and the short ones first add
 * DataBindingUtil.getDefaultComponent().
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

/**
 * Binding for fragment_onboarding_main, the onboarding router, shown while the next step is chosen.
 * No view of it is read through the binding, so it has no fields.
 */
public abstract class FragmentOnboardingMainBinding extends ViewDataBinding {
  /**
   * The count is passed straight to ViewDataBinding; this class declares no observed field.
   */
  protected FragmentOnboardingMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; a non-null root also supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingMainBinding>inflateInternal(inflater, R.layout.fragment_onboarding_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the root is returned unattached.
    return ViewDataBinding.<FragmentOnboardingMainBinding>inflateInternal(inflater, R.layout.fragment_onboarding_main, null, false, component);
  }

  /**
   * The view must be the root of fragment_onboarding_main.
   */
  public static FragmentOnboardingMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind choose the binding class, and the result is cast to this
    // type.
    return (FragmentOnboardingMainBinding)bind(component, view, R.layout.fragment_onboarding_main);
  }
}
