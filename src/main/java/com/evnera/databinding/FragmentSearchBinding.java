/*
 * Gives the place-search screen typed access to its locations list and its TabLayout. The four
 * inflate overloads all reach ViewDataBinding.inflateInternal with R.layout.fragment_search, and
 * the two bind overloads reach ViewDataBinding.bind with the same id. In each case the library
 * creates the concrete binding, which calls the protected constructor with the views it found.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import com.evnera.R;

/**
 * Binding for fragment_search, the place search with its location/visits tabs. It exposes two views and binds no variables.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  /**
   * Final and set once, so it refers to the same RecyclerView for the life of the binding.
   */
  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final TabLayout tabs;

  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView locationsRecyclerView,
      TabLayout tabs) {
    // Runs first, as Java requires, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.locationsRecyclerView = locationsRecyclerView;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was set, and the four-argument overload accepts
    // that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters until it is added to a container.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  /**
   * The view must be the root of fragment_search.
   */
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrowed to FragmentSearchBinding because the layout id decides which concrete binding is
    // made.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
