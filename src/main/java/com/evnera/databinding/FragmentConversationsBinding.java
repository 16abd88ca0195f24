/*
 * Holds typed references to the ten views of fragment_conversations that carry ids, so callers
 * reach them without findViewById. The four inflate overloads all end in inflateInternal with this
 * layout id, and the two bind overloads in ViewDataBinding.bind; the forms without a component
 * only fill in DataBindingUtil.getDefaultComponent, and the forms that take one are deprecated.
 * The object returned is the layout's concrete binding, whose constructor fills each final field
 * once, so the references never change for the life of the binding.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnera.R;

/**
 * Binding for fragment_conversations, the conversations list with the visitors strip. It exposes ten views and binds no variables.
 */
public abstract class FragmentConversationsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView conversationsRecyclerView;

  /**
   * A LinearLayout holder rather than a single view, so changing its visibility shows or hides all
   * of its children together.
   */
  @NonNull
  public final LinearLayout emptyConversations;

  @NonNull
  public final AppCompatButton membersBtn;

  @NonNull
  public final AppCompatEditText searchEditText;

  /**
   * Typed as a LinearLayout, so it is a container, not a text or button view.
   */
  @NonNull
  public final LinearLayout toolbarMoreHolder;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final TextView unreadViewsNewTextView;

  /**
   * A TextView, so a count must be passed to setText as a String; an int argument is read as a
   * string resource id.
   */
  @NonNull
  public final TextView viewsCounterBadge;

  /**
   * Typed as a ConstraintLayout holder, so toggling its visibility affects the whole group inside
   * it.
   */
  @NonNull
  public final ConstraintLayout viewsHolderConstraintLayout;

  /**
   * The second RecyclerView of the layout, separate from conversationsRecyclerView; each needs its
   * own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView viewsRecyclerView;

  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected FragmentConversationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView conversationsRecyclerView,
      LinearLayout emptyConversations,
      AppCompatButton membersBtn,
      AppCompatEditText searchEditText,
      LinearLayout toolbarMoreHolder,
      TextView toolbarTitleTextView,
      TextView unreadViewsNewTextView,
      TextView viewsCounterBadge,
      ConstraintLayout viewsHolderConstraintLayout,
      RecyclerView viewsRecyclerView) {
    // The parent sizes its table of field listeners from _localFieldCount before any view field is
    // assigned; the concrete binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationsRecyclerView = conversationsRecyclerView;
    this.emptyConversations = emptyConversations;
    this.membersBtn = membersBtn;
    this.searchEditText = searchEditText;
    this.toolbarMoreHolder = toolbarMoreHolder;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.unreadViewsNewTextView = unreadViewsNewTextView;
    this.viewsCounterBadge = viewsCounterBadge;
    this.viewsHolderConstraintLayout = viewsHolderConstraintLayout;
    this.viewsRecyclerView = viewsRecyclerView;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is null unless the app set one through
    // DataBindingUtil.setDefaultComponent, so this usually inflates with no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added under root; with root null the flag has
    // nothing to attach to.
    return ViewDataBinding.<FragmentConversationsBinding>inflateInternal(inflater, R.layout.fragment_conversations, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's own layout_width and layout_height are not turned into layout
    // parameters, so the caller's addView decides its size.
    return ViewDataBinding.<FragmentConversationsBinding>inflateInternal(inflater, R.layout.fragment_conversations, null, false, component);
  }

  /**
   * The view must be the root of fragment_conversations.
   */
  public static FragmentConversationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id picks this layout's binding class.
    return (FragmentConversationsBinding)bind(component, view, R.layout.fragment_conversations);
  }
}
