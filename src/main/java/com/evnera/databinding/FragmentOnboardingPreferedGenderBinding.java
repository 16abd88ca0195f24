/*
 * Base binding type for the fragment_onboarding_prefered_gender layout, holding its one mapped
 * view, the save-preferences button. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads in
 * ViewDataBinding.bind. The forms without a component argument fill in DataBindingUtil's default
 * component. Callers get an instance of the concrete subclass that the library builds, which fills
 * the button field from its mapped view array.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

/**
 * Binding for fragment_onboarding_prefered_gender, the age range screen.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentOnboardingPreferedGenderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton onboardingSavePreferencesBtn;

  protected FragmentOnboardingPreferedGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton onboardingSavePreferencesBtn) {
    // _localFieldCount is the number of observable fields the subclass tracks; the concrete
    // binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingSavePreferencesBtn = onboardingSavePreferencesBtn;
  }

  @NonNull
  public static FragmentOnboardingPreferedGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which is null unless the app set one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingPreferedGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the returned binding's
    // root is not added to it; with true it is added.
    return ViewDataBinding.<FragmentOnboardingPreferedGenderBinding>inflateInternal(inflater, R.layout.fragment_onboarding_prefered_gender, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingPreferedGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingPreferedGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added somewhere.
    return ViewDataBinding.<FragmentOnboardingPreferedGenderBinding>inflateInternal(inflater, R.layout.fragment_onboarding_prefered_gender, null, false, component);
  }

  /**
   * The view must be the root of fragment_onboarding_prefered_gender.
   */
  public static FragmentOnboardingPreferedGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingPreferedGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout; a view from another layout
    // makes the bind fail here or inside the library.
    return (FragmentOnboardingPreferedGenderBinding)bind(component, view, R.layout.fragment_onboarding_prefered_gender);
  }
}
