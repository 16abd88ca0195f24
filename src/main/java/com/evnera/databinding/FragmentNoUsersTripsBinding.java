/*
 * Exposes the seven views of the fragment_no_users_trips layout, two image views, a button, an
 * edit text and three text views, as final fields. The fields are set once by the protected
 * constructor. The inflate and bind factories pass that layout id to ViewDataBinding and fill in
 * DataBindingUtil's default component when none is given.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

public abstract class FragmentNoUsersTripsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addNewTripImageView;

  @NonNull
  public final AppCompatButton changeCountryBtn;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  /**
   * Assigns each view as received, in field-name order. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected FragmentNoUsersTripsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addNewTripImageView, AppCompatButton changeCountryBtn,
      AppCompatImageView imageView4, AppCompatEditText searchEditText, TextView textView4,
      AppCompatTextView textView7, AppCompatTextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewTripImageView = addNewTripImageView;
    this.changeCountryBtn = changeCountryBtn;
    this.imageView4 = imageView4;
    this.searchEditText = searchEditText;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentNoUsersTripsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoUsersTripsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for R.layout.fragment_no_users_trips, typed as this class.
    return ViewDataBinding.<FragmentNoUsersTripsBinding>inflateInternal(inflater, R.layout.fragment_no_users_trips, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are applied only once the
   * view is added somewhere.
   */
  @NonNull
  public static FragmentNoUsersTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoUsersTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoUsersTripsBinding>inflateInternal(inflater, R.layout.fragment_no_users_trips, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentNoUsersTripsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoUsersTripsBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another layout type returned here fails the cast with a ClassCastException.
    return (FragmentNoUsersTripsBinding)bind(component, view, R.layout.fragment_no_users_trips);
  }
}
