/*
 * Abstract base for the user profile layout's binding, holding final references to its 18 views:
 * several images and a contact button, a photo pager with a circle indicator, seven text views and
 * two recycler lists. The concrete binding passes every view to the single constructor, which
 * stores each one in the field of the same name. Unlike the other bindings, it declares no inflate
 * or bind factories.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binding for fragment_user_profile. It exposes 18 views and binds no variables.
 */
public abstract class FragmentUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final AppCompatButton contactBtn;

  @NonNull
  public final ConstraintLayout contactConstraintLayout;

  @NonNull
  public final AppCompatImageView favoriteUserImageView;

  /**
   * indicator is a CirclePageIndicator from the viewpagerindicator library, the only field whose
   * type comes from outside the platform and androidx.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final AppCompatImageView moreImageView;

  /**
   * photosViewPager is the androidx ViewPager, not ViewPager2.
   */
  @NonNull
  public final ViewPager photosViewPager;

  @NonNull
  public final AppCompatTextView userAboutMeTextView;

  @NonNull
  public final AppCompatTextView userAboutTextView;

  @NonNull
  public final AppCompatTextView userAgeTextView;

  @NonNull
  public final AppCompatTextView userITextView;

  @NonNull
  public final AppCompatTextView userLocationTextView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  /**
   * Both no-photo images are plain image views; nothing here chooses which one shows.
   */
  @NonNull
  public final AppCompatImageView userProfileManNoPhoto;

  @NonNull
  public final AppCompatImageView userProfileWomenNoPhoto;

  /**
   * The two RecyclerViews, the trips list and the wants-to-visit list, are not next to each other
   * in the argument order: userTripsTextView sits between them.
   */
  @NonNull
  public final RecyclerView userTripsRecyclerView;

  @NonNull
  public final AppCompatTextView userTripsTextView;

  @NonNull
  public final RecyclerView userWantsToVisitRecyclerView;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected FragmentUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImageView,
      AppCompatButton contactBtn,
      ConstraintLayout contactConstraintLayout,
      AppCompatImageView favoriteUserImageView,
      CirclePageIndicator indicator,
      AppCompatImageView moreImageView,
      ViewPager photosViewPager,
      AppCompatTextView userAboutMeTextView,
      AppCompatTextView userAboutTextView,
      AppCompatTextView userAgeTextView,
      AppCompatTextView userITextView,
      AppCompatTextView userLocationTextView,
      AppCompatTextView userNameTextView,
      AppCompatImageView userProfileManNoPhoto,
      AppCompatImageView userProfileWomenNoPhoto,
      RecyclerView userTripsRecyclerView,
      AppCompatTextView userTripsTextView,
      RecyclerView userWantsToVisitRecyclerView) {
    // The parent runs first, then each of the 18 assignments stores its argument. Many arguments
    // share a type, such as the seven AppCompatTextView ones, so a call with them out of order
    // still compiles and silently swaps the text views.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.contactBtn = contactBtn;
    this.contactConstraintLayout = contactConstraintLayout;
    this.favoriteUserImageView = favoriteUserImageView;
    this.indicator = indicator;
    this.moreImageView = moreImageView;
    this.photosViewPager = photosViewPager;
    this.userAboutMeTextView = userAboutMeTextView;
    this.userAboutTextView = userAboutTextView;
    this.userAgeTextView = userAgeTextView;
    this.userITextView = userITextView;
    this.userLocationTextView = userLocationTextView;
    this.userNameTextView = userNameTextView;
    this.userProfileManNoPhoto = userProfileManNoPhoto;
    this.userProfileWomenNoPhoto = userProfileWomenNoPhoto;
    this.userTripsRecyclerView = userTripsRecyclerView;
    this.userTripsTextView = userTripsTextView;
    this.userWantsToVisitRecyclerView = userWantsToVisitRecyclerView;
  }
}
