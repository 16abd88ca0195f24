package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_verify_waiting. It exposes 3 views and binds no variables.
 */
public abstract class FragmentVerifyWaitingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView userImageView;

  @NonNull
  public final AppCompatTextView verifyTitle;

  @NonNull
  public final ProgressBar verifyUserImageProgressBar;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected FragmentVerifyWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView userImageView,
      AppCompatTextView verifyTitle,
      ProgressBar verifyUserImageProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userImageView = userImageView;
    this.verifyTitle = verifyTitle;
    this.verifyUserImageProgressBar = verifyUserImageProgressBar;
  }
}
