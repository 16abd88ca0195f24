package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for photo_requests_fragment. It exposes 2 views and binds no variables.
 */
public abstract class PhotoRequestsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar photoRequestsMainProgressBar;

  @NonNull
  public final RecyclerView photoRequestsRecyclerView;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected PhotoRequestsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar photoRequestsMainProgressBar,
      RecyclerView photoRequestsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoRequestsMainProgressBar = photoRequestsMainProgressBar;
    this.photoRequestsRecyclerView = photoRequestsRecyclerView;
  }
}
