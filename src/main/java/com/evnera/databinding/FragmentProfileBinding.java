/*
 * Base binding type for the profile layout, holding ten of its views as final fields: seven
 * LinearLayouts, a profile image and two text views. The concrete subclass looks them up by id and
 * passes them to the constructor in parameter order. Each is stored once, and nothing here touches
 * them afterwards.
 */
package com.evnera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_profile. It exposes 10 views and binds no variables.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout myPictures;

  @NonNull
  public final LinearLayout myProfile;

  @NonNull
  public final LinearLayout photoRequests;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final LinearLayout profileVisitors;

  @NonNull
  public final AppCompatTextView profileVisitorsBadgeTextView;

  @NonNull
  public final LinearLayout searchPreferences;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final AppCompatTextView userNameTextView;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout myPictures,
      LinearLayout myProfile,
      LinearLayout photoRequests,
      AppCompatImageView profileImage,
      LinearLayout profileVisitors,
      AppCompatTextView profileVisitorsBadgeTextView,
      LinearLayout searchPreferences,
      LinearLayout settings,
      LinearLayout support,
      AppCompatTextView userNameTextView) {
    // _localFieldCount arrives as 0 from the concrete subclass, which observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these assignments are the only place a view can be set; arguments
    // that share a type, such as the seven LinearLayouts, are told apart only by position.
    this.myPictures = myPictures;
    this.myProfile = myProfile;
    this.photoRequests = photoRequests;
    this.profileImage = profileImage;
    this.profileVisitors = profileVisitors;
    this.profileVisitorsBadgeTextView = profileVisitorsBadgeTextView;
    this.searchPreferences = searchPreferences;
    this.settings = settings;
    this.support = support;
    this.userNameTextView = userNameTextView;
  }
}
