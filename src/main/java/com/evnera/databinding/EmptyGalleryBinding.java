/*
 * Gives typed access to the empty_gallery layout. Every inflate and bind overload ends in a
 * ViewDataBinding helper called with R.layout.empty_gallery, and the overloads that take no
 * component pass DataBindingUtil's default one.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

/**
 * Binding for empty_gallery, the empty-gallery notice. It exposes no views and binds no variables.
 */
public abstract class EmptyGalleryBinding extends ViewDataBinding {
  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected EmptyGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyGalleryBinding>inflateInternal(inflater, R.layout.empty_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the layout's own root layout params are not
    // applied until the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyGalleryBinding>inflateInternal(inflater, R.layout.empty_gallery, null, false, component);
  }

  /**
   * The view must be the root of empty_gallery.
   */
  public static EmptyGalleryBinding bind(@NonNull View view) {
    // Same as the two-argument form, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the registered mappers for the binder of R.layout.empty_gallery and casts the result to
    // this type.
    return (EmptyGalleryBinding)bind(component, view, R.layout.empty_gallery);
  }
}
