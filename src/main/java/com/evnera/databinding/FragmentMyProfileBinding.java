/*
 * Declares typed handles for the views of the my-profile layout and stores each one once, from the
 * protected constructor, into a public final field. The class holds no binding logic of its own. A
 * subclass finds the views in the inflated layout, casts them and passes them in, so the order of
 * the parameter list is the contract between the two. Unlike the onboarding bindings in this
 * package, it declares no static inflate or bind factory, so instances come only from a subclass
 * constructor.
 */
package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_my_profile. It exposes 72 views and binds no variables. Four of them
 * (dateFromPickerConstraintLayout, meImageView, userNameEditTextView, visibleImageView) are mapped by
 * number in FragmentMyProfileBindingImpl; res/values/public.xml gives their ids those numbers.
 */
public abstract class FragmentMyProfileBinding extends ViewDataBinding {
  /**
   * Fields are declared in the same order as the constructor parameters and assignments, sorted by
   * name character by character.
   */
  @NonNull
  public final ConstraintLayout aboutMeConstraintLayout;

  /**
   * One of only two fields with an EditText type, the other being userNameEditTextView.
   */
  @NonNull
  public final AppCompatEditText aboutMeEditText;

  @NonNull
  public final AppCompatTextView aboutMeTitleTextView;

  /**
   * One of three AppCompatButton fields, with addNewTripBtn and upgradeToPremiumBtn.
   */
  @NonNull
  public final AppCompatButton addLocationBtn;

  @NonNull
  public final AppCompatButton addNewTripBtn;

  /**
   * First of 11 AppCompatImageView fields, and the subclass must cast its found view to this exact
   * type for the call to compile.
   */
  @NonNull
  public final AppCompatImageView arrowImageView;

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

  /**
   * One of 15 ConstraintLayout fields, a count that includes the three whose names start with
   * toolbar.
   */
  @NonNull
  public final ConstraintLayout bodyTypeConstraintLayout;

  /**
   * AppCompatTextView is the most common type here, with 23 fields, so a swap between two of them
   * still compiles.
   */
  @NonNull
  public final AppCompatTextView bodyTypeTextView;

  @NonNull
  public final AppCompatTextView bodyTypeTitleTextView;

  @NonNull
  public final AppCompatTextView dateBirthTextView;

  @NonNull
  public final AppCompatTextView dateBirthTitleTextView;

  /**
   * Its slot in the subclass rests on a fixed numeric id, so that number and the one in public.xml
   * must change together; a cast of the wrong view fails with ClassCastException when the binding
   * is built.
   */
  @NonNull
  public final ConstraintLayout dateFromPickerConstraintLayout;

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
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView meImageView;

  @NonNull
  public final ConstraintLayout myProfileLocationPickerConstraintLayout;

  @NonNull
  public final AppCompatTextView myProfileLocationTextView;

  /**
   * The only ProgressBar in the binding.
   */
  @NonNull
  public final ProgressBar myProfileProgressBar;

  @NonNull
  public final ConstraintLayout myTripsConstraintLayout;

  @NonNull
  public final AppCompatTextView myTripsTitleTextView;

  @NonNull
  public final ConstraintLayout nationalityConstraintLayout;

  @NonNull
  public final AppCompatTextView nationalityTextView;

  @NonNull
  public final AppCompatTextView nationalityTitleTextView;

  /**
   * A plain TextView, not an AppCompatTextView; the only other one is toolbarTitleTextView.
   */
  @NonNull
  public final TextView premiumTextView;

  @NonNull
  public final ConstraintLayout spokenLanguagesConstraintLayout;

  @NonNull
  public final AppCompatTextView spokenLanguagesTextView;

  @NonNull
  public final AppCompatTextView spokenLanguagesTitleTextView;

  @NonNull
  public final ConstraintLayout statusConstraintLayout;

  @NonNull
  public final AppCompatTextView statusTextView;

  @NonNull
  public final AppCompatTextView statusTitleTextView;

  @NonNull
  public final AppCompatTextView textView12;

  /**
   * The appcompat Toolbar widget itself, not the binding of an included layout as the toolbar
   * field of FragmentOnboardingLocationBinding is.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarCancelHolder;

  @NonNull
  public final AppCompatTextView toolbarCancelTextView;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final ConstraintLayout toolbarSaveHolder;

  @NonNull
  public final AppCompatTextView toolbarSaveTextView;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final AppCompatButton upgradeToPremiumBtn;

  @NonNull
  public final AppCompatEditText userNameEditTextView;

  /**
   * One of two RecyclerView fields, with userWantsVisitRecyclerView.
   */
  @NonNull
  public final RecyclerView userTripsRecyclerView;

  @NonNull
  public final RecyclerView userWantsVisitRecyclerView;

  /**
   * First of 12 fields typed as plain View, which expose only View's own methods unless cast.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view331;

  @NonNull
  public final View view342;

  @NonNull
  public final View view344;

  @NonNull
  public final View view345;

  @NonNull
  public final View view346;

  @NonNull
  public final View view348;

  @NonNull
  public final View view349;

  @NonNull
  public final View view359;

  @NonNull
  public final View view375;

  /**
   * Sorts after view375, not next to view3, because the order compares characters and '5' comes
   * after '3'.
   */
  @NonNull
  public final View view52;

  @NonNull
  public final View viewToolbar;

  @NonNull
  public final AppCompatImageView visibleImageView;

  @NonNull
  public final ConstraintLayout wantToVisitConstraintLayout;

  /**
   * Last field in sorted order, so it is also the last constructor parameter and the last
   * assignment.
   */
  @NonNull
  public final AppCompatTextView wantToVisitTitleTextView;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected FragmentMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aboutMeConstraintLayout,
      AppCompatEditText aboutMeEditText,
      AppCompatTextView aboutMeTitleTextView,
      AppCompatButton addLocationBtn,
      AppCompatButton addNewTripBtn,
      AppCompatImageView arrowImageView,
      AppCompatImageView arrowToBodyTypeImageView,
      AppCompatImageView arrowToEyesImageView,
      AppCompatImageView arrowToHairImageView,
      AppCompatImageView arrowToHeightImageView,
      AppCompatImageView arrowToNationalityImageView,
      AppCompatImageView arrowToSpokenLanguagesImageView,
      ConstraintLayout bodyTypeConstraintLayout,
      AppCompatTextView bodyTypeTextView,
      AppCompatTextView bodyTypeTitleTextView,
      AppCompatTextView dateBirthTextView,
      AppCompatTextView dateBirthTitleTextView,
      ConstraintLayout dateFromPickerConstraintLayout,
      ConstraintLayout eyesConstraintLayout,
      AppCompatTextView eyesTextView,
      AppCompatTextView eyesTitleTextView,
      ConstraintLayout hairConstraintLayout,
      AppCompatTextView hairTextView,
      AppCompatTextView hairTitleTextView,
      ConstraintLayout heightConstraintLayout,
      AppCompatTextView heightTextView,
      AppCompatTextView heightTitleTextView,
      AppCompatImageView imageView3,
      AppCompatImageView imageView7,
      AppCompatImageView meImageView,
      ConstraintLayout myProfileLocationPickerConstraintLayout,
      AppCompatTextView myProfileLocationTextView,
      ProgressBar myProfileProgressBar,
      ConstraintLayout myTripsConstraintLayout,
      AppCompatTextView myTripsTitleTextView,
      ConstraintLayout nationalityConstraintLayout,
      AppCompatTextView nationalityTextView,
      AppCompatTextView nationalityTitleTextView,
      TextView premiumTextView,
      ConstraintLayout spokenLanguagesConstraintLayout,
      AppCompatTextView spokenLanguagesTextView,
      AppCompatTextView spokenLanguagesTitleTextView,
      ConstraintLayout statusConstraintLayout,
      AppCompatTextView statusTextView,
      AppCompatTextView statusTitleTextView,
      AppCompatTextView textView12,
      Toolbar toolbar,
      ConstraintLayout toolbarCancelHolder,
      AppCompatTextView toolbarCancelTextView,
      ConstraintLayout toolbarConstraintLayout,
      ConstraintLayout toolbarSaveHolder,
      AppCompatTextView toolbarSaveTextView,
      TextView toolbarTitleTextView,
      AppCompatButton upgradeToPremiumBtn,
      AppCompatEditText userNameEditTextView,
      RecyclerView userTripsRecyclerView,
      RecyclerView userWantsVisitRecyclerView,
      View view3,
      View view331,
      View view342,
      View view344,
      View view345,
      View view346,
      View view348,
      View view349,
      View view359,
      View view375,
      View view52,
      View viewToolbar,
      AppCompatImageView visibleImageView,
      ConstraintLayout wantToVisitConstraintLayout,
      AppCompatTextView wantToVisitTitleTextView) {
    // Java requires this call first, so every field below is still unset while ViewDataBinding's
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter goes to the field of the same name, in declaration order. Because 23
    // arguments share AppCompatTextView and 15 share ConstraintLayout, swapping two of one type
    // still compiles but points both fields at the wrong views.
    this.aboutMeConstraintLayout = aboutMeConstraintLayout;
    this.aboutMeEditText = aboutMeEditText;
    this.aboutMeTitleTextView = aboutMeTitleTextView;
    this.addLocationBtn = addLocationBtn;
    this.addNewTripBtn = addNewTripBtn;
    this.arrowImageView = arrowImageView;
    this.arrowToBodyTypeImageView = arrowToBodyTypeImageView;
    this.arrowToEyesImageView = arrowToEyesImageView;
    this.arrowToHairImageView = arrowToHairImageView;
    this.arrowToHeightImageView = arrowToHeightImageView;
    this.arrowToNationalityImageView = arrowToNationalityImageView;
    this.arrowToSpokenLanguagesImageView = arrowToSpokenLanguagesImageView;
    this.bodyTypeConstraintLayout = bodyTypeConstraintLayout;
    this.bodyTypeTextView = bodyTypeTextView;
    this.bodyTypeTitleTextView = bodyTypeTitleTextView;
    this.dateBirthTextView = dateBirthTextView;
    this.dateBirthTitleTextView = dateBirthTitleTextView;
    this.dateFromPickerConstraintLayout = dateFromPickerConstraintLayout;
    this.eyesConstraintLayout = eyesConstraintLayout;
    this.eyesTextView = eyesTextView;
    this.eyesTitleTextView = eyesTitleTextView;
    this.hairConstraintLayout = hairConstraintLayout;
    this.hairTextView = hairTextView;
    this.hairTitleTextView = hairTitleTextView;
    this.heightConstraintLayout = heightConstraintLayout;
    this.heightTextView = heightTextView;
    this.heightTitleTextView = heightTitleTextView;
    this.imageView3 = imageView3;
    this.imageView7 = imageView7;
    this.meImageView = meImageView;
    this.myProfileLocationPickerConstraintLayout = myProfileLocationPickerConstraintLayout;
    this.myProfileLocationTextView = myProfileLocationTextView;
    this.myProfileProgressBar = myProfileProgressBar;
    this.myTripsConstraintLayout = myTripsConstraintLayout;
    this.myTripsTitleTextView = myTripsTitleTextView;
    this.nationalityConstraintLayout = nationalityConstraintLayout;
    this.nationalityTextView = nationalityTextView;
    this.nationalityTitleTextView = nationalityTitleTextView;
    this.premiumTextView = premiumTextView;
    this.spokenLanguagesConstraintLayout = spokenLanguagesConstraintLayout;
    this.spokenLanguagesTextView = spokenLanguagesTextView;
    this.spokenLanguagesTitleTextView = spokenLanguagesTitleTextView;
    this.statusConstraintLayout = statusConstraintLayout;
    this.statusTextView = statusTextView;
    this.statusTitleTextView = statusTitleTextView;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.toolbarCancelHolder = toolbarCancelHolder;
    this.toolbarCancelTextView = toolbarCancelTextView;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarSaveHolder = toolbarSaveHolder;
    this.toolbarSaveTextView = toolbarSaveTextView;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.upgradeToPremiumBtn = upgradeToPremiumBtn;
    this.userNameEditTextView = userNameEditTextView;
    this.userTripsRecyclerView = userTripsRecyclerView;
    this.userWantsVisitRecyclerView = userWantsVisitRecyclerView;
    // These twelve follow string order: view52 comes after view375, and viewToolbar after view52
    // because 'T' sorts after every digit.
    this.view3 = view3;
    this.view331 = view331;
    this.view342 = view342;
    this.view344 = view344;
    this.view345 = view345;
    this.view346 = view346;
    this.view348 = view348;
    this.view349 = view349;
    this.view359 = view359;
    this.view375 = view375;
    this.view52 = view52;
    this.viewToolbar = viewToolbar;
    this.visibleImageView = visibleImageView;
    this.wantToVisitConstraintLayout = wantToVisitConstraintLayout;
    // A new view needs a field, a parameter and an assignment, each in its sorted place, plus a
    // matching argument in the subclass's super call.
    this.wantToVisitTitleTextView = wantToVisitTitleTextView;
  }
}
