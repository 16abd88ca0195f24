/*
 * Base binding type for fragment_onboarding_upload_photo, exposing its continue button, its image
 * view and the child binding of an included toolbar layout. The inflate overloads route to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind, both keyed by
 * this layout's id. The shorter forms supply DataBindingUtil's default component. The concrete
 * subclass fills the three fields from its mapped view array, in constructor parameter order,
 * before any caller can read them.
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

import com.evnera.R;

/**
 * Binding for fragment_onboarding_upload_photo, the onboarding first-photo step and its included toolbar.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentOnboardingUploadPhotoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton onboardingContinueBtn;

  /**
   * The binding of the included toolbar_onboarding layout.
   */
  @NonNull
  public final ToolbarOnboardingBinding toolbar;

  @NonNull
  public final AppCompatImageView uploadPhotoImageView;

  protected FragmentOnboardingUploadPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton onboardingContinueBtn, ToolbarOnboardingBinding toolbar,
      AppCompatImageView uploadPhotoImageView) {
    // The concrete subclass passes 1 here, the one observable field being the included toolbar
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingContinueBtn = onboardingContinueBtn;
    // Stored as a binding rather than a view, so the subclass can forward invalidation, the
    // lifecycle owner and the pending check to it.
    this.toolbar = toolbar;
    this.uploadPhotoImageView = uploadPhotoImageView;
  }

  @NonNull
  public static FragmentOnboardingUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentOnboardingUploadPhotoBinding>inflateInternal(inflater, R.layout.fragment_onboarding_upload_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is returned detached.
    return ViewDataBinding.<FragmentOnboardingUploadPhotoBinding>inflateInternal(inflater, R.layout.fragment_onboarding_upload_photo, null, false, component);
  }

  /**
   * The view must be the root of fragment_onboarding_upload_photo.
   */
  public static FragmentOnboardingUploadPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingUploadPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view whose binding belongs to this layout.
    return (FragmentOnboardingUploadPhotoBinding)bind(component, view, R.layout.fragment_onboarding_upload_photo);
  }
}
