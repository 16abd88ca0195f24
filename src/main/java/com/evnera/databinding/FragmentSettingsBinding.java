/*
 * Base binding for fragment_settings that holds eight final view references. The subclass
 * constructor sets each one once from its bindings array. The class has no inflate or bind
 * factories, so instances come only through a subclass, and callers read the fields directly.
 */
package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_settings. It exposes 8 views and binds no variables.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical id order. That order matches the constructor parameters and slots 1
   * to 8 in the concrete binding.
   */
  @NonNull
  public final AppCompatTextView appVersionTextView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final ConstraintLayout contactSupportConstraintLayout;

  @NonNull
  public final ConstraintLayout deleteAccountConstraintLayout;

  @NonNull
  public final ConstraintLayout logoutConstraintLayout;

  @NonNull
  public final ConstraintLayout privacyPolicyConstraintLayout;

  /**
   * Typed as a plain ProgressBar rather than an AppCompat class, so the layout's view only has to
   * be a ProgressBar.
   */
  @NonNull
  public final ProgressBar settingsProgressBar;

  @NonNull
  public final ConstraintLayout termsOfServiceConstraintLayout;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appVersionTextView,
      AppCompatImageView backImageView,
      ConstraintLayout contactSupportConstraintLayout,
      ConstraintLayout deleteAccountConstraintLayout,
      ConstraintLayout logoutConstraintLayout,
      ConstraintLayout privacyPolicyConstraintLayout,
      ProgressBar settingsProgressBar,
      ConstraintLayout termsOfServiceConstraintLayout) {
    // Each final field is assigned exactly once here. The arguments are stored without checks, so
    // callers must pass them in the parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionTextView = appVersionTextView;
    this.backImageView = backImageView;
    this.contactSupportConstraintLayout = contactSupportConstraintLayout;
    this.deleteAccountConstraintLayout = deleteAccountConstraintLayout;
    this.logoutConstraintLayout = logoutConstraintLayout;
    this.privacyPolicyConstraintLayout = privacyPolicyConstraintLayout;
    this.settingsProgressBar = settingsProgressBar;
    this.termsOfServiceConstraintLayout = termsOfServiceConstraintLayout;
  }
}
