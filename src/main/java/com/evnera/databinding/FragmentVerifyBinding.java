/*
 * Holds the four views of the verify screen as public final fields. The protected constructor
 * fills them once, after it sets up the ViewDataBinding superclass with the binding component, the
 * root and the observable-field count.
 */
package com.evnera.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_verify. It exposes 4 views and binds no variables.
 */
public abstract class FragmentVerifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeVerifyImageView;

  @NonNull
  public final ProgressBar verifyProgressBar;

  @NonNull
  public final AppCompatButton verifyTakePhoto;

  @NonNull
  public final AppCompatTextView verifyTitle;

  /**
   * Called by the concrete binding. The view arguments must come in this order.
   */
  protected FragmentVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeVerifyImageView,
      ProgressBar verifyProgressBar,
      AppCompatButton verifyTakePhoto,
      AppCompatTextView verifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The concrete binding passes these from bindings[1] to bindings[4], so the parameter order
    // here must match its id table.
    this.closeVerifyImageView = closeVerifyImageView;
    this.verifyProgressBar = verifyProgressBar;
    this.verifyTakePhoto = verifyTakePhoto;
    this.verifyTitle = verifyTitle;
  }
}
