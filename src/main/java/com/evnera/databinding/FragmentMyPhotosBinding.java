package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_my_photos. It exposes 2 views and binds no variables.
 */
public abstract class FragmentMyPhotosBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar myPhotosProgressBar;

  @NonNull
  public final RecyclerView myPhotosRecyclerView;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected FragmentMyPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar myPhotosProgressBar,
      RecyclerView myPhotosRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPhotosProgressBar = myPhotosProgressBar;
    this.myPhotosRecyclerView = myPhotosRecyclerView;
  }
}
