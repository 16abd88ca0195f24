/*
 * Abstract binding for the onboarding location layout. It stores three views and the included
 * toolbar's own binding, and offers static inflate and bind factories for
 * R.layout.fragment_onboarding_location. The short overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or the base bind.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnera.R;

/**
 * Binding for fragment_onboarding_location, the onboarding place search and its included toolbar.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentOnboardingLocationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText locationSearchEditText;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final ProgressBar onboardingLocationProgressBar;

  /**
   * The binding of the included toolbar_onboarding layout.
   */
  @NonNull
  public final ToolbarOnboardingBinding toolbar;

  /**
   * Unlike the view arguments, toolbar is a nested binding object rather than a view, and its
   * views are reached through it.
   */
  protected FragmentOnboardingLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText locationSearchEditText, RecyclerView locationsRecyclerView,
      ProgressBar onboardingLocationProgressBar, ToolbarOnboardingBinding toolbar) {
    // The count is the number of observed local fields; the concrete class passes 1, for the
    // toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.locationSearchEditText = locationSearchEditText;
    this.locationsRecyclerView = locationsRecyclerView;
    this.onboardingLocationProgressBar = onboardingLocationProgressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, a non-null root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingLocationBinding>inflateInternal(inflater, R.layout.fragment_onboarding_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns the root unattached.
    return ViewDataBinding.<FragmentOnboardingLocationBinding>inflateInternal(inflater, R.layout.fragment_onboarding_location, null, false, component);
  }

  /**
   * The view must be the root of fragment_onboarding_location.
   */
  public static FragmentOnboardingLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what the base bind uses to pick the binding class for the view.
    return (FragmentOnboardingLocationBinding)bind(component, view, R.layout.fragment_onboarding_location);
  }
}
