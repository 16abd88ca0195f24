/*
 * Declares typed references to the views of the new-trip form layout and the static entry points
 * that produce a binding for it. Each inflate or bind call hands the layout id to ViewDataBinding,
 * which builds the concrete binding; that binding passes the eight views up through the
 * constructor, which stores them once in final fields. Callers then reach the date, location and
 * toolbar views through these fields rather than by id lookups.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

/**
 * Binding for fragment_add_new_trip, the new-trip form. It exposes eight views and binds no variables.
 */
public abstract class FragmentAddNewTripBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views; non-null for any binding of this layout.
   */
  @NonNull
  public final TextView dateFromPickTextView;

  @NonNull
  public final ConstraintLayout dateFromPickerConstraintLayout;

  @NonNull
  public final ConstraintLayout dateToPickerConstraintLayout;

  @NonNull
  public final TextView dateToPickerTextView;

  @NonNull
  public final ConstraintLayout locationPickerConstraintLayout;

  @NonNull
  public final TextView locationTextView;

  /**
   * The two toolbar holders come from slots 7 and 8, the last of the mapped ids.
   */
  @NonNull
  public final LinearLayout toolbarCancelHolder;

  @NonNull
  public final LinearLayout toolbarSaveHolder;

  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected FragmentAddNewTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateFromPickTextView,
      ConstraintLayout dateFromPickerConstraintLayout,
      ConstraintLayout dateToPickerConstraintLayout,
      TextView dateToPickerTextView,
      ConstraintLayout locationPickerConstraintLayout,
      TextView locationTextView,
      LinearLayout toolbarCancelHolder,
      LinearLayout toolbarSaveHolder) {
    // The super call must come first in Java; each final field is then set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateFromPickTextView = dateFromPickTextView;
    this.dateFromPickerConstraintLayout = dateFromPickerConstraintLayout;
    this.dateToPickerConstraintLayout = dateToPickerConstraintLayout;
    this.dateToPickerTextView = dateToPickerTextView;
    this.locationPickerConstraintLayout = locationPickerConstraintLayout;
    this.locationTextView = locationTextView;
    this.toolbarCancelHolder = toolbarCancelHolder;
    this.toolbarSaveHolder = toolbarSaveHolder;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentAddNewTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time, then defers to the four-argument variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and casts the binding it builds to the type given
    // here.
    return ViewDataBinding.<FragmentAddNewTripBinding>inflateInternal(inflater, R.layout.fragment_add_new_trip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentAddNewTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach leave the view unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentAddNewTripBinding>inflateInternal(inflater, R.layout.fragment_add_new_trip, null, false, component);
  }

  /**
   * The view must be the root of fragment_add_new_trip.
   */
  public static FragmentAddNewTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddNewTripBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build over the existing view; the
    // result is cast down to this type.
    return (FragmentAddNewTripBinding)bind(component, view, R.layout.fragment_add_new_trip);
  }
}
