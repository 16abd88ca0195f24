/*
 * Gives typed access to the fragment_add_new_trip_location layout: its search field and its result
 * list. The inflate overloads without a component fill in DataBindingUtil's default one and then
 * call inflateInternal with this layout's id. The bind overloads look up the binder for that id
 * through the registered mappers.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnera.R;

/**
 * Binding for fragment_add_new_trip_location, the place search of a new trip. It exposes two views and binds no variables.
 */
public abstract class FragmentAddNewTripLocationBinding extends ViewDataBinding {
  /**
   * Final and marked NonNull, so callers read it directly without a null check, and it stays the
   * same view for as long as the binding lives.
   */
  @NonNull
  public final AppCompatEditText locationSearchEditText;

  /**
   * Like the search field, it is set once by the constructor and never replaced.
   */
  @NonNull
  public final RecyclerView locationsRecyclerView;

  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected FragmentAddNewTripLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText locationSearchEditText,
      RecyclerView locationsRecyclerView) {
    // The superclass is set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // The two views have different types, so passing them in the wrong order fails to compile.
    this.locationSearchEditText = locationSearchEditText;
    this.locationsRecyclerView = locationsRecyclerView;
  }

  @NonNull
  public static FragmentAddNewTripLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewTripLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // the layout params.
    return ViewDataBinding.<FragmentAddNewTripLocationBinding>inflateInternal(inflater, R.layout.fragment_add_new_trip_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddNewTripLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root layout params take effect only once the caller adds the
    // view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewTripLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller must attach the returned binding's root
    // itself.
    return ViewDataBinding.<FragmentAddNewTripLocationBinding>inflateInternal(inflater, R.layout.fragment_add_new_trip_location, null, false, component);
  }

  /**
   * The view must be the root of fragment_add_new_trip_location.
   */
  public static FragmentAddNewTripLocationBinding bind(@NonNull View view) {
    // Same as the two-argument form, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddNewTripLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the mappers return for fragment_add_new_trip_location to this type.
    return (FragmentAddNewTripLocationBinding)bind(component, view, R.layout.fragment_add_new_trip_location);
  }
}
