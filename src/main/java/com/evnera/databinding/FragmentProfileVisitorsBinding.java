package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_profile_visitors. It exposes 2 views and binds no variables.
 */
public abstract class FragmentProfileVisitorsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar profileVisitorsMainProgressBar;

  @NonNull
  public final RecyclerView profileVisitorsRecyclerView;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected FragmentProfileVisitorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar profileVisitorsMainProgressBar,
      RecyclerView profileVisitorsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileVisitorsMainProgressBar = profileVisitorsMainProgressBar;
    this.profileVisitorsRecyclerView = profileVisitorsRecyclerView;
  }
}
