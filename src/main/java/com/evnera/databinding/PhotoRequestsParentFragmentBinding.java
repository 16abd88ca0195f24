package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for photo_requests_parent_fragment. It exposes 3 views and binds no variables.
 */
public abstract class PhotoRequestsParentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton PhotoPermitsButton;

  @NonNull
  public final AppCompatButton PhotoRequestsButton;

  @NonNull
  public final AppCompatButton YourGivenPermitsButton;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected PhotoRequestsParentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton PhotoPermitsButton,
      AppCompatButton PhotoRequestsButton,
      AppCompatButton YourGivenPermitsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PhotoPermitsButton = PhotoPermitsButton;
    this.PhotoRequestsButton = PhotoRequestsButton;
    this.YourGivenPermitsButton = YourGivenPermitsButton;
  }
}
