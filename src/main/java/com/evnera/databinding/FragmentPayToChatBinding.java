/*
 * Base binding type for the pay-to-chat layout, holding seven of its views as final fields. The
 * concrete subclass looks the views up by id, casts them and passes them to the constructor, which
 * stores each once; no method here reads or changes them.
 */
package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_pay_to_chat. It exposes 7 views and binds no variables.
 */
public abstract class FragmentPayToChatBinding extends ViewDataBinding {
  /**
   * Marked nullable, unlike the other six fields, so callers should check it before use.
   */
  @Nullable
  public final AppCompatImageView closeImageView;

  @NonNull
  public final ProgressBar loadingPriceProgressBar;

  @NonNull
  public final AppCompatImageView meImageView;

  @NonNull
  public final ProgressBar payToChatProgressBar;

  @NonNull
  public final AppCompatTextView subscriptionPriceTextView;

  @NonNull
  public final AppCompatImageView userImageView;

  @NonNull
  public final ConstraintLayout wantToPayConstraintLayout;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected FragmentPayToChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImageView,
      ProgressBar loadingPriceProgressBar,
      AppCompatImageView meImageView,
      ProgressBar payToChatProgressBar,
      AppCompatTextView subscriptionPriceTextView,
      AppCompatImageView userImageView,
      ConstraintLayout wantToPayConstraintLayout) {
    // The first two arguments go to ViewDataBinding; _localFieldCount arrives as 0 from the
    // concrete subclass, which observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.loadingPriceProgressBar = loadingPriceProgressBar;
    this.meImageView = meImageView;
    this.payToChatProgressBar = payToChatProgressBar;
    this.subscriptionPriceTextView = subscriptionPriceTextView;
    this.userImageView = userImageView;
    this.wantToPayConstraintLayout = wantToPayConstraintLayout;
  }
}
