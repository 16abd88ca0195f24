/*
 * Declares typed handles for the destination-choice layout: an image, two texts, a text input, a
 * list of countries, a continue button and the binding of an included toolbar. A subclass maps the
 * inflated tree and passes every view through the protected constructor, which only stores them in
 * final fields. Static inflate and bind methods send callers into ViewDataBinding with this
 * layout's resource id and cast the result back to this type.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnera.R;

public abstract class FragmentOnboardingDestinationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  /**
   * Displays the country list; it is exposed without an adapter or layout manager, so the caller
   * has to attach both before any rows can appear.
   */
  @NonNull
  public final RecyclerView destinationCountriesRecyclerView;

  @NonNull
  public final AppCompatButton onboardingDestinationContinueBtn;

  @NonNull
  public final AppCompatEditText onboardingDestinationEditText;

  /**
   * Binding of the included toolbar layout rather than a View, so its views are reached through
   * this field's own fields.
   */
  @NonNull
  public final ToolbarOnboardingBinding toolbar;

  /**
   * The parameter order has to match the casts in the implementation; the implementation passes 1
   * as _localFieldCount, for the toolbar.
   */
  protected FragmentOnboardingDestinationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView,
      AppCompatTextView appCompatTextView2, RecyclerView destinationCountriesRecyclerView,
      AppCompatButton onboardingDestinationContinueBtn,
      AppCompatEditText onboardingDestinationEditText, ToolbarOnboardingBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.destinationCountriesRecyclerView = destinationCountriesRecyclerView;
    this.onboardingDestinationContinueBtn = onboardingDestinationContinueBtn;
    this.onboardingDestinationEditText = onboardingDestinationEditText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentOnboardingDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_onboarding_destination; with attachToRoot false, root only
    // contributes layout parameters, and the cast assumes the layout resolves to a subclass of
    // this type.
    return (FragmentOnboardingDestinationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_destination, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build the tree detached, with no layout parameters from any parent.
    return (FragmentOnboardingDestinationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_destination, null, false, component);
  }

  public static FragmentOnboardingDestinationBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentOnboardingDestinationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view already inflated from this layout; the result of ViewDataBinding.bind is
    // cast to this type.
    return (FragmentOnboardingDestinationBinding)bind(component, view, R.layout.fragment_onboarding_destination);
  }
}
