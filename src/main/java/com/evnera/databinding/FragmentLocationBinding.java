/*
 * Declares the two typed views of the location search layout, a search field and a list, plus the
 * static ways to obtain them. Overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout resource id to
 * inflateInternal or to the base class's bind. A concrete subclass creates the instance and
 * supplies both views through the protected constructor.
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
 * Binding for fragment_location, the searchable list of places, nationalities or countries.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentLocationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText locationSearchEditText;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  /**
   * The subclass passes 0 for _localFieldCount and hands over the views in parameter order.
   */
  protected FragmentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText locationSearchEditText, RecyclerView locationsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationSearchEditText = locationSearchEditText;
    this.locationsRecyclerView = locationsRecyclerView;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the inflated view is not added
   * to it.
   */
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id chooses what is inflated, and the type argument fixes the return
    // type.
    return ViewDataBinding.<FragmentLocationBinding>inflateInternal(inflater, R.layout.fragment_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationBinding>inflateInternal(inflater, R.layout.fragment_location, null, false, component);
  }

  /**
   * The view must be the root of fragment_location.
   */
  public static FragmentLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding resolved for this layout id is of this type. The component may
    // be null.
    return (FragmentLocationBinding)bind(component, view, R.layout.fragment_location);
  }
}
