package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for given_photo_permits_fragment. It exposes 3 views and binds no variables.
 */
public abstract class GivenPhotoPermitsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView givenPermitsEmpty;

  @NonNull
  public final ProgressBar givenPermitsMainProgressBar;

  @NonNull
  public final RecyclerView givenPermitsRecyclerView;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected GivenPhotoPermitsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView givenPermitsEmpty,
      ProgressBar givenPermitsMainProgressBar,
      RecyclerView givenPermitsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.givenPermitsEmpty = givenPermitsEmpty;
    this.givenPermitsMainProgressBar = givenPermitsMainProgressBar;
    this.givenPermitsRecyclerView = givenPermitsRecyclerView;
  }
}
