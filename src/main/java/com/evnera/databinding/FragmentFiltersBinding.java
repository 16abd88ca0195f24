/*
 * Holds typed references to the ten views of fragment_filters that carry ids, including the range
 * seekbar and the text views beside it. Each inflate overload passes this layout id to
 * inflateInternal and each bind overload passes it to ViewDataBinding.bind; the overloads without
 * a component supply DataBindingUtil.getDefaultComponent. The concrete binding returned by those
 * calls fills every final field through the protected constructor, once.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import com.evnera.R;

/**
 * Binding for fragment_filters, the gallery filters. It exposes ten views and binds no variables.
 */
public abstract class FragmentFiltersBinding extends ViewDataBinding {
  /**
   * Two AppCompatButton fields, femaleChooseBtn and maleChooseBtn, are separate views; any choice
   * between them is kept by the caller, not by this binding.
   */
  @NonNull
  public final AppCompatButton femaleChooseBtn;

  /**
   * A ConstraintLayout holder, so hiding it hides its children with it.
   */
  @NonNull
  public final ConstraintLayout languagePickerConstraintLayout;

  @NonNull
  public final TextView languageTextView;

  @NonNull
  public final AppCompatButton maleChooseBtn;

  /**
   * A TextView: a number shown here must be turned into a String before setText, or it is read as
   * a resource id.
   */
  @NonNull
  public final TextView maxRangeValueTextView;

  @NonNull
  public final TextView minRangeValueTextView;

  /**
   * A CrystalRangeSeekbar from a third-party widget library, not a platform view.
   */
  @NonNull
  public final CrystalRangeSeekbar rangeBar;

  /**
   * LinearLayout holders rather than buttons; any click listener is set on the holder.
   */
  @NonNull
  public final LinearLayout toolbarCancelHolder;

  @NonNull
  public final LinearLayout toolbarSaveFiltersHolder;

  /**
   * Typed as a plain View, so a caller that needs a subclass must cast it.
   */
  @NonNull
  public final View view;

  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected FragmentFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton femaleChooseBtn,
      ConstraintLayout languagePickerConstraintLayout,
      TextView languageTextView,
      AppCompatButton maleChooseBtn,
      TextView maxRangeValueTextView,
      TextView minRangeValueTextView,
      CrystalRangeSeekbar rangeBar,
      LinearLayout toolbarCancelHolder,
      LinearLayout toolbarSaveFiltersHolder,
      View view) {
    // The parent's listener table is sized from _localFieldCount before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.femaleChooseBtn = femaleChooseBtn;
    this.languagePickerConstraintLayout = languagePickerConstraintLayout;
    this.languageTextView = languageTextView;
    this.maleChooseBtn = maleChooseBtn;
    this.maxRangeValueTextView = maxRangeValueTextView;
    this.minRangeValueTextView = minRangeValueTextView;
    this.rangeBar = rangeBar;
    this.toolbarCancelHolder = toolbarCancelHolder;
    this.toolbarSaveFiltersHolder = toolbarSaveFiltersHolder;
    this.view = view;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless the app set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views end up under root; with false, root may still be
    // null.
    return ViewDataBinding.<FragmentFiltersBinding>inflateInternal(inflater, R.layout.fragment_filters, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_width and layout_height are not applied until the caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: inflateInternal neither attaches nor sizes the root from a parent.
    return ViewDataBinding.<FragmentFiltersBinding>inflateInternal(inflater, R.layout.fragment_filters, null, false, component);
  }

  /**
   * The view must be the root of fragment_filters.
   */
  public static FragmentFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks this layout's binding class, so the cast holds for views of
    // fragment_filters.
    return (FragmentFiltersBinding)bind(component, view, R.layout.fragment_filters);
  }
}
