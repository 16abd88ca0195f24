package com.evnera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_report_user. The screen finds its views by id, so the binding exposes only its root.
 */
public abstract class FragmentReportUserBinding extends ViewDataBinding {
  /**
   * Called by the concrete binding.
   */
  protected FragmentReportUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
