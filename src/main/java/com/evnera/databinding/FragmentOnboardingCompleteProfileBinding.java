/*
 * Declares typed, read-only handles for every named view of the profile-completion layout,
 * together with the nested binding of an included toolbar. A subclass builds the view tree, casts
 * each view and passes all of them, in one fixed order, to the protected constructor, which only
 * stores them. The static inflate and bind methods are the entry points callers use. They route
 * into ViewDataBinding with this layout's resource id and cast the result back to this type.
 * Callers hold the abstract type and reach views through its fields instead of looking them up by
 * id.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

public abstract class FragmentOnboardingCompleteProfileBinding extends ViewDataBinding {
  /**
   * Each section of the form follows the same pattern: a ConstraintLayout container with a title
   * text, a value text and an image, repeated for nationality, spoken languages, height, body
   * type, eyes and hair.
   */
  @NonNull
  public final ConstraintLayout aboutMeConstraintLayout;

  /**
   * aboutMe is the only section that uses an editable field instead of a value text and image.
   */
  @NonNull
  public final AppCompatEditText aboutMeEditText;

  @NonNull
  public final AppCompatTextView aboutMeTitleTextView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatImageView arrowToBodyTypeImageView;

  @NonNull
  public final AppCompatImageView arrowToEyesImageView;

  @NonNull
  public final AppCompatImageView arrowToHairImageView;

  @NonNull
  public final AppCompatImageView arrowToHeightImageView;

  @NonNull
  public final AppCompatImageView arrowToNationalityImageView;

  @NonNull
  public final AppCompatImageView arrowToSpokenLanguagesImageView;

  @NonNull
  public final ConstraintLayout bodyTypeConstraintLayout;

  @NonNull
  public final AppCompatTextView bodyTypeTextView;

  @NonNull
  public final AppCompatTextView bodyTypeTitleTextView;

  /**
   * Kept as a plain ProgressBar rather than an AppCompat widget, so only the framework ProgressBar
   * methods are available on it.
   */
  @NonNull
  public final ProgressBar completeProgressBar;

  @NonNull
  public final ConstraintLayout eyesConstraintLayout;

  @NonNull
  public final AppCompatTextView eyesTextView;

  @NonNull
  public final AppCompatTextView eyesTitleTextView;

  @NonNull
  public final ConstraintLayout hairConstraintLayout;

  @NonNull
  public final AppCompatTextView hairTextView;

  @NonNull
  public final AppCompatTextView hairTitleTextView;

  @NonNull
  public final ConstraintLayout heightConstraintLayout;

  @NonNull
  public final AppCompatTextView heightTextView;

  @NonNull
  public final AppCompatTextView heightTitleTextView;

  @NonNull
  public final ConstraintLayout nationalityConstraintLayout;

  @NonNull
  public final AppCompatTextView nationalityTextView;

  @NonNull
  public final AppCompatTextView nationalityTitleTextView;

  /**
   * The single button of the layout; any click handling is attached by the caller, because this
   * class sets no listeners.
   */
  @NonNull
  public final AppCompatButton onboardingCompleteProfileContinueBtn;

  @NonNull
  public final ConstraintLayout spokenLanguagesConstraintLayout;

  @NonNull
  public final AppCompatTextView spokenLanguagesTextView;

  @NonNull
  public final AppCompatTextView spokenLanguagesTitleTextView;

  /**
   * Holds the binding object of the included toolbar layout rather than a View, so the toolbar's
   * own views are reached through this field's fields.
   */
  @NonNull
  public final ToolbarOnboardingBinding toolbar;

  /**
   * Typed only as View, so each of these seven fields exposes no widget-specific methods without a
   * cast.
   */
  @NonNull
  public final View view331;

  @NonNull
  public final View view342;

  @NonNull
  public final View view344;

  @NonNull
  public final View view346;

  @NonNull
  public final View view348;

  @NonNull
  public final View view349;

  @NonNull
  public final View view359;

  /**
   * The long parameter list has to stay in step with the casts in the implementation's
   * constructor: adding, removing or reordering a parameter moves every later view into the wrong
   * field. _localFieldCount sizes the parent's table of observed objects; the implementation
   * passes 1, for the toolbar binding.
   */
  protected FragmentOnboardingCompleteProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout aboutMeConstraintLayout, AppCompatEditText aboutMeEditText,
      AppCompatTextView aboutMeTitleTextView, AppCompatImageView appCompatImageView,
      AppCompatTextView appCompatTextView2, AppCompatImageView arrowToBodyTypeImageView,
      AppCompatImageView arrowToEyesImageView, AppCompatImageView arrowToHairImageView,
      AppCompatImageView arrowToHeightImageView, AppCompatImageView arrowToNationalityImageView,
      AppCompatImageView arrowToSpokenLanguagesImageView,
      ConstraintLayout bodyTypeConstraintLayout, AppCompatTextView bodyTypeTextView,
      AppCompatTextView bodyTypeTitleTextView, ProgressBar completeProgressBar,
      ConstraintLayout eyesConstraintLayout, AppCompatTextView eyesTextView,
      AppCompatTextView eyesTitleTextView, ConstraintLayout hairConstraintLayout,
      AppCompatTextView hairTextView, AppCompatTextView hairTitleTextView,
      ConstraintLayout heightConstraintLayout, AppCompatTextView heightTextView,
      AppCompatTextView heightTitleTextView, ConstraintLayout nationalityConstraintLayout,
      AppCompatTextView nationalityTextView, AppCompatTextView nationalityTitleTextView,
      AppCompatButton onboardingCompleteProfileContinueBtn,
      ConstraintLayout spokenLanguagesConstraintLayout,
      AppCompatTextView spokenLanguagesTextView, AppCompatTextView spokenLanguagesTitleTextView,
      ToolbarOnboardingBinding toolbar, View view331, View view342, View view344, View view346,
      View view348, View view349, View view359) {
    // Runs first, as Java requires, so the parent has its component, root and observer slots set
    // up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and is assigned exactly once here, so a binding never switches to a
    // different view after it is constructed.
    this.aboutMeConstraintLayout = aboutMeConstraintLayout;
    this.aboutMeEditText = aboutMeEditText;
    this.aboutMeTitleTextView = aboutMeTitleTextView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatTextView2 = appCompatTextView2;
    this.arrowToBodyTypeImageView = arrowToBodyTypeImageView;
    this.arrowToEyesImageView = arrowToEyesImageView;
    this.arrowToHairImageView = arrowToHairImageView;
    this.arrowToHeightImageView = arrowToHeightImageView;
    this.arrowToNationalityImageView = arrowToNationalityImageView;
    this.arrowToSpokenLanguagesImageView = arrowToSpokenLanguagesImageView;
    this.bodyTypeConstraintLayout = bodyTypeConstraintLayout;
    this.bodyTypeTextView = bodyTypeTextView;
    this.bodyTypeTitleTextView = bodyTypeTitleTextView;
    this.completeProgressBar = completeProgressBar;
    this.eyesConstraintLayout = eyesConstraintLayout;
    this.eyesTextView = eyesTextView;
    this.eyesTitleTextView = eyesTitleTextView;
    this.hairConstraintLayout = hairConstraintLayout;
    this.hairTextView = hairTextView;
    this.hairTitleTextView = hairTitleTextView;
    this.heightConstraintLayout = heightConstraintLayout;
    this.heightTextView = heightTextView;
    this.heightTitleTextView = heightTitleTextView;
    this.nationalityConstraintLayout = nationalityConstraintLayout;
    this.nationalityTextView = nationalityTextView;
    this.nationalityTitleTextView = nationalityTitleTextView;
    this.onboardingCompleteProfileContinueBtn = onboardingCompleteProfileContinueBtn;
    this.spokenLanguagesConstraintLayout = spokenLanguagesConstraintLayout;
    this.spokenLanguagesTextView = spokenLanguagesTextView;
    this.spokenLanguagesTitleTextView = spokenLanguagesTitleTextView;
    this.toolbar = toolbar;
    this.view331 = view331;
    this.view342 = view342;
    this.view344 = view344;
    this.view346 = view346;
    this.view348 = view348;
    this.view349 = view349;
    this.view359 = view359;
  }

  @NonNull
  public static FragmentOnboardingCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component held by DataBindingUtil and then delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_onboarding_complete_profile and returns the
    // binding object for it; the cast assumes that layout id resolves to a subclass of this type.
    // With attachToRoot true the inflated tree is added to root, and with false root only supplies
    // layout parameters.
    return (FragmentOnboardingCompleteProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_complete_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is built detached and gets no layout parameters
    // from any parent.
    return (FragmentOnboardingCompleteProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_complete_profile, null, false, component);
  }

  public static FragmentOnboardingCompleteProfileBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentOnboardingCompleteProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Intended for a view already inflated from this same layout; the ViewDataBinding.bind call
    // resolves its binding, and the cast narrows it to this type.
    return (FragmentOnboardingCompleteProfileBinding)bind(component, view, R.layout.fragment_onboarding_complete_profile);
  }
}
