/*
 * Declares typed final fields for the views of the fragment_my_profile_spoken_languages layout,
 * along with static factories that produce them. The inflate overloads build a new tree from that
 * layout id, while bind wraps a tree that already exists. Every path goes through ViewDataBinding,
 * which creates the concrete subclass that calls the protected constructor. The overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnera.R;

public abstract class FragmentMyProfileSpokenLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText locationSearchEditText;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarCancelHolder;

  @NonNull
  public final AppCompatTextView toolbarCancelTextView;

  @NonNull
  public final ConstraintLayout toolbarSaveHolder;

  @NonNull
  public final AppCompatTextView toolbarSaveTextView;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final View viewToolbar;

  /**
   * Stores each view as received, in field-name order. _localFieldCount goes straight to
   * ViewDataBinding, and the Impl subclass passes 0.
   */
  protected FragmentMyProfileSpokenLanguagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText locationSearchEditText,
      RecyclerView locationsRecyclerView, Toolbar toolbar, ConstraintLayout toolbarCancelHolder,
      AppCompatTextView toolbarCancelTextView, ConstraintLayout toolbarSaveHolder,
      AppCompatTextView toolbarSaveTextView, TextView toolbarTitleTextView, View viewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationSearchEditText = locationSearchEditText;
    this.locationsRecyclerView = locationsRecyclerView;
    this.toolbar = toolbar;
    this.toolbarCancelHolder = toolbarCancelHolder;
    this.toolbarCancelTextView = toolbarCancelTextView;
    this.toolbarSaveHolder = toolbarSaveHolder;
    this.toolbarSaveTextView = toolbarSaveTextView;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.viewToolbar = viewToolbar;
  }

  /**
   * When attachToRoot is true the new tree is added to root; when it is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentMyProfileSpokenLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyProfileSpokenLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding typed as this class.
    return ViewDataBinding.<FragmentMyProfileSpokenLanguagesBinding>inflateInternal(inflater, R.layout.fragment_my_profile_spoken_languages, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element take effect
   * only once the view is added to a parent.
   */
  @NonNull
  public static FragmentMyProfileSpokenLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyProfileSpokenLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyProfileSpokenLanguagesBinding>inflateInternal(inflater, R.layout.fragment_my_profile_spoken_languages, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, using the default component.
   */
  public static FragmentMyProfileSpokenLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyProfileSpokenLanguagesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast, so a binding of a different layout type throws
    // ClassCastException.
    return (FragmentMyProfileSpokenLanguagesBinding)bind(component, view, R.layout.fragment_my_profile_spoken_languages);
  }
}
