/*
 * Abstract base for the travelers layout's binding, holding final references to a progress bar, a
 * search field, a filter image, two toolbar holders and a recycler list, each set once in the
 * constructor. The concrete binding finds those views and passes them in parameter order. The
 * static factories inflate R.layout.fragment_travelers or bind an already inflated view. The
 * overloads without a component pass the default component to their deprecated twins.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnera.R;

/**
 * Binding for fragment_travelers, the travelers gallery. It exposes six views and binds no variables.
 */
public abstract class FragmentTravelersBinding extends ViewDataBinding {
  /**
   * The fields are final and non-null, so callers can use them straight after inflate or bind with
   * no view lookup.
   */
  @NonNull
  public final ProgressBar galleryMainProgressBar;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView toolbarFilterImageView;

  @NonNull
  public final LinearLayout toolbarFiltersHolder;

  @NonNull
  public final LinearLayout toolbarSearchHolder;

  @NonNull
  public final RecyclerView travelersRecyclerView;

  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected FragmentTravelersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar galleryMainProgressBar,
      AppCompatEditText searchEditText,
      AppCompatImageView toolbarFilterImageView,
      LinearLayout toolbarFiltersHolder,
      LinearLayout toolbarSearchHolder,
      RecyclerView travelersRecyclerView) {
    // The parent constructor runs first, then each field takes the argument of the same name.
    // Swapping two arguments of the same type, such as the two LinearLayouts, would still compile
    // and would swap the holders.
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryMainProgressBar = galleryMainProgressBar;
    this.searchEditText = searchEditText;
    this.toolbarFilterImageView = toolbarFilterImageView;
    this.toolbarFiltersHolder = toolbarFiltersHolder;
    this.toolbarSearchHolder = toolbarSearchHolder;
    this.travelersRecyclerView = travelersRecyclerView;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentTravelersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTravelersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; the binding is returned either way.
    return ViewDataBinding.<FragmentTravelersBinding>inflateInternal(inflater, R.layout.fragment_travelers, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentTravelersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTravelersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot mean the root has no container layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentTravelersBinding>inflateInternal(inflater, R.layout.fragment_travelers, null, false, component);
  }

  /**
   * The view must be the root of fragment_travelers.
   */
  public static FragmentTravelersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTravelersBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited lookup keyed by the layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (FragmentTravelersBinding)bind(component, view, R.layout.fragment_travelers);
  }
}
