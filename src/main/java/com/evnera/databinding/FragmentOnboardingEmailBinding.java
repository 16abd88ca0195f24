/*
 * Abstract binding for the onboarding e-mail layout, plus static factories that inflate or bind it
 * with R.layout.fragment_onboarding_email. Each short overload fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that takes an
 * explicit component. Every path therefore ends in ViewDataBinding.inflateInternal or the base
 * bind.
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
 * Binding for fragment_onboarding_email, the onboarding e-mail step (text only).
 * No view of it is read through the binding, so it has no fields.
 */
public abstract class FragmentOnboardingEmailBinding extends ViewDataBinding {
  /**
   * The local field count comes from the concrete subclass and goes straight to ViewDataBinding.
   */
  protected FragmentOnboardingEmailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOnboardingEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, LayoutInflater uses it for the new view's layout params, and adds the
    // view to it only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingEmailBinding>inflateInternal(inflater, R.layout.fragment_onboarding_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the inflated root is returned unattached and has no
    // container to build its layout params from.
    return ViewDataBinding.<FragmentOnboardingEmailBinding>inflateInternal(inflater, R.layout.fragment_onboarding_email, null, false, component);
  }

  /**
   * The view must be the root of fragment_onboarding_email.
   */
  public static FragmentOnboardingEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind choose the binding class for the view; the result is cast
    // to this type.
    return (FragmentOnboardingEmailBinding)bind(component, view, R.layout.fragment_onboarding_email);
  }
}
