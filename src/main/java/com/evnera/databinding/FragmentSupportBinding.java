package com.evnera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_support. The screen finds its views by id, so the binding exposes only its root.
 */
public abstract class FragmentSupportBinding extends ViewDataBinding {
  /**
   * Called by the concrete binding.
   */
  protected FragmentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
