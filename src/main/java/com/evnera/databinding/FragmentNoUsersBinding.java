/*
 * Holds the four views of the fragment_no_users layout as final fields set once by the protected
 * constructor. The static inflate and bind factories resolve through ViewDataBinding with that
 * layout id, supplying the default component when none is given.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

public abstract class FragmentNoUsersBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatButton membersBtn;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  /**
   * Stores the views without any checks. FragmentNoUsersBindingImpl supplies them with a local
   * field count of 0.
   */
  protected FragmentNoUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView4, AppCompatButton membersBtn, AppCompatTextView textView7,
      AppCompatTextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.membersBtn = membersBtn;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * attachToRoot decides whether the tree is added to root or whether root only lends its layout
   * parameters.
   */
  @NonNull
  public static FragmentNoUsersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoUsersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoUsersBinding>inflateInternal(inflater, R.layout.fragment_no_users, root, attachToRoot, component);
  }

  /**
   * With no parent, the root element's layout_ attributes are applied only after the view is added
   * to one.
   */
  @NonNull
  public static FragmentNoUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoUsersBinding>inflateInternal(inflater, R.layout.fragment_no_users, null, false, component);
  }

  public static FragmentNoUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // A view bound to a different layout fails this cast.
    return (FragmentNoUsersBinding)bind(component, view, R.layout.fragment_no_users);
  }
}
