/*
 * Gives the favorites screen typed access to its progress bar and recycler view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, each with R.layout.fragment_favorites. The library builds the concrete
 * subclass, which passes the views it found to the protected constructor.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnera.R;

/**
 * Binding for fragment_favorites, the favorites grid. It exposes two views and binds no variables.
 */
public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it stays the same view for the binding's life.
   */
  @NonNull
  public final ProgressBar favoritesMainProgressBar;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar favoritesMainProgressBar,
      RecyclerView favoritesRecyclerView) {
    // Must run before the fields are assigned; _localFieldCount tells the superclass how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesMainProgressBar = favoritesMainProgressBar;
    this.favoritesRecyclerView = favoritesRecyclerView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent may return null, and the component overload accepts
    // that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root; if false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, null, false, component);
  }

  /**
   * The view must be the root of fragment_favorites.
   */
  public static FragmentFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the layout id selects which concrete binding the library creates.
    return (FragmentFavoritesBinding)bind(component, view, R.layout.fragment_favorites);
  }
}
