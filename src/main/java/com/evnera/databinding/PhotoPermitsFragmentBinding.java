package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for photo_permits_fragment. It exposes 3 views and binds no variables.
 */
public abstract class PhotoPermitsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView photoPermitsEmpty;

  @NonNull
  public final ProgressBar photoPermitsMainProgressBar;

  @NonNull
  public final RecyclerView photoPermitsRecyclerView;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected PhotoPermitsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView photoPermitsEmpty,
      ProgressBar photoPermitsMainProgressBar,
      RecyclerView photoPermitsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoPermitsEmpty = photoPermitsEmpty;
    this.photoPermitsMainProgressBar = photoPermitsMainProgressBar;
    this.photoPermitsRecyclerView = photoPermitsRecyclerView;
  }
}
