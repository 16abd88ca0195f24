/*
 * Gives typed access to the onboarding toolbar's three views and offers two ways to get an
 * instance. The inflate overloads build the view tree from R.layout.toolbar_onboarding, and the
 * bind overloads attach to a view that is already inflated. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call the
 * ViewDataBinding helpers. The concrete subclass then fills the fields through the protected
 * constructor.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

/**
 * Binding for toolbar_onboarding, the onboarding toolbar: a back button and a title.
 * Each field is assigned once, in the constructor.
 */
public abstract class ToolbarOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout toolbarBackButtonHolder;

  @NonNull
  public final AppCompatImageView toolbarBackButtonImageView;

  @NonNull
  public final AppCompatTextView toolbarTitleTextView;

  protected ToolbarOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout toolbarBackButtonHolder, AppCompatImageView toolbarBackButtonImageView,
      AppCompatTextView toolbarTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBackButtonHolder = toolbarBackButtonHolder;
    this.toolbarBackButtonImageView = toolbarBackButtonImageView;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @NonNull
  public static ToolbarOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the toolbar is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarOnboardingBinding>inflateInternal(inflater, R.layout.toolbar_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and gets no layout parameters from a parent.
    return ViewDataBinding.<ToolbarOnboardingBinding>inflateInternal(inflater, R.layout.toolbar_onboarding, null, false, component);
  }

  /**
   * The view must be the root of toolbar_onboarding.
   */
  public static ToolbarOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast to
    // this type.
    return (ToolbarOnboardingBinding)bind(component, view, R.layout.toolbar_onboarding);
  }
}
