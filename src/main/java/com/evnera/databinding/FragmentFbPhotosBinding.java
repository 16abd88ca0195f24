/*
 * Exposes the photo grid and the toolbar's own binding for fragment_fb_photos. Every inflate and
 * bind overload ends in inflateInternal or ViewDataBinding.bind with this layout id, filling in
 * DataBindingUtil.getDefaultComponent where no component is given. The object returned is the
 * concrete binding, which calls the protected constructor with both references.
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

import com.evnera.R;

/**
 * Binding for fragment_fb_photos, the photo grid of one Facebook album and its included toolbar.
 * Each field is assigned once, in the constructor.
 */
public abstract class FragmentFbPhotosBinding extends ViewDataBinding {
  /**
   * The one view of this layout reached by id; its adapter and layout manager are left to the
   * caller.
   */
  @NonNull
  public final RecyclerView fbPhotosRecyclerView;

  /**
   * The binding of the included toolbar_onboarding layout.
   */
  @NonNull
  public final ToolbarOnboardingBinding toolbar;

  /**
   * The toolbar argument is already a full binding built from its own layout, not a raw view.
   */
  protected FragmentFbPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fbPhotosRecyclerView, ToolbarOnboardingBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fbPhotosRecyclerView = fbPhotosRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentFbPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which is null unless the app
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFbPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_fb_photos, including the toolbar layout, and returns the
    // binding for the new tree.
    return ViewDataBinding.<FragmentFbPhotosBinding>inflateInternal(inflater, R.layout.fragment_fb_photos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFbPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters come from whatever view the caller adds it
    // to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFbPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached here.
    return ViewDataBinding.<FragmentFbPhotosBinding>inflateInternal(inflater, R.layout.fragment_fb_photos, null, false, component);
  }

  /**
   * The view must be the root of fragment_fb_photos.
   */
  public static FragmentFbPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFbPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns this layout's binding class, so the cast holds for a view inflated from
    // fragment_fb_photos.
    return (FragmentFbPhotosBinding)bind(component, view, R.layout.fragment_fb_photos);
  }
}
