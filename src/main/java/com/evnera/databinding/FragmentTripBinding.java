/*
 * Gives typed access to the four views of fragment_trip and builds that binding, either by
 * inflating the layout or by wrapping a root that is already inflated. Each inflate and bind
 * overload ends in a ViewDataBinding static call with R.layout.fragment_trip, and the library
 * picks the concrete subclass from that layout id. The short overloads only fill in
 * DataBindingUtil's default component. The protected constructor is reached only through a
 * subclass, which passes in the views it found.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnera.R;

/**
 * Binding for fragment_trip, the trips grid. It exposes four views and binds no variables.
 * addNewTripImageView is a TextView: the button shows a word, not art.
 */
public abstract class FragmentTripBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNewTripImageView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ProgressBar tripMainProgressBar;

  @NonNull
  public final RecyclerView tripsRecyclerView;

  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected FragmentTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addNewTripImageView,
      AppCompatEditText searchEditText,
      ProgressBar tripMainProgressBar,
      RecyclerView tripsRecyclerView) {
    // _localFieldCount tells the base class how many observable fields it must track, and the
    // subclass supplies that number.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so they are set once here and keep pointing at the same views for the
    // whole life of the binding.
    this.addNewTripImageView = addNewTripImageView;
    this.searchEditText = searchEditText;
    this.tripMainProgressBar = tripMainProgressBar;
    this.tripsRecyclerView = tripsRecyclerView;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set on DataBindingUtil and may be null; it
    // matters only to binding adapters that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself; with true, the view goes into root at once.
    return ViewDataBinding.<FragmentTripBinding>inflateInternal(inflater, R.layout.fragment_trip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root view,
    // so use the three-argument form when the view will go into a container.
    return ViewDataBinding.<FragmentTripBinding>inflateInternal(inflater, R.layout.fragment_trip, null, false, component);
  }

  /**
   * The view must be the root of fragment_trip.
   */
  public static FragmentTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTripBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the concrete binding, and the result is then cast to
    // this type.
    return (FragmentTripBinding)bind(component, view, R.layout.fragment_trip);
  }
}
