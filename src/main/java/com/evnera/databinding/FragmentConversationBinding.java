/*
 * Gives typed access to the ten views of the fragment_conversation layout: the toolbar with the
 * partner's name and image, the message list, the attachment strip with its progress bar, and the
 * input row. Each inflate overload without a component fills in DataBindingUtil's default one and
 * then calls inflateInternal with R.layout.fragment_conversation. The bind overloads look up the
 * same layout's binder through the registered mappers and cast the result. The fields are final
 * and assigned once in the constructor, so a view reference taken from this binding never changes.
 */
package com.evnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnera.R;

/**
 * Binding for fragment_conversation, the chat with one user. It exposes ten views and binds no variables.
 * The back, more, attachment and send buttons are TextViews: they show words, not art.
 */
public abstract class FragmentConversationBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView methods are reachable through it, whatever its name
   * suggests.
   */
  @NonNull
  public final TextView attachmentImageView;

  @NonNull
  public final ProgressBar attachmentProgressBar;

  /**
   * A separate list from conversationRecyclerView; both are RecyclerViews, so mixing the two up
   * compiles without complaint.
   */
  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  /**
   * The message list, as opposed to the attachment strip above.
   */
  @NonNull
  public final RecyclerView conversationRecyclerView;

  @NonNull
  public final AppCompatEditText messageEditText;

  @NonNull
  public final TextView moreImageView;

  /**
   * Like moreImageView and toolbarBackButtonImageView, it is typed TextView.
   */
  @NonNull
  public final TextView sendMessageImageView;

  @NonNull
  public final TextView toolbarBackButtonImageView;

  @NonNull
  public final TextView userNameToolbarTextView;

  /**
   * The only image view among these fields; the other toolbar controls are TextViews.
   */
  @NonNull
  public final AppCompatImageView userToolbarImageView;

  /**
   * Called by the concrete binding; the views come in the order of the fields.
   */
  protected FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachmentImageView,
      ProgressBar attachmentProgressBar,
      RecyclerView attachmentsRecyclerView,
      RecyclerView conversationRecyclerView,
      AppCompatEditText messageEditText,
      TextView moreImageView,
      TextView sendMessageImageView,
      TextView toolbarBackButtonImageView,
      TextView userNameToolbarTextView,
      AppCompatImageView userToolbarImageView) {
    // The superclass is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Five parameters are TextViews and two are RecyclerViews, so a wrong argument order still
    // compiles and silently swaps views; keep the order the same as the fields.
    this.attachmentImageView = attachmentImageView;
    this.attachmentProgressBar = attachmentProgressBar;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.conversationRecyclerView = conversationRecyclerView;
    this.messageEditText = messageEditText;
    this.moreImageView = moreImageView;
    this.sendMessageImageView = sendMessageImageView;
    this.toolbarBackButtonImageView = toolbarBackButtonImageView;
    this.userNameToolbarTextView = userNameToolbarTextView;
    this.userToolbarImageView = userToolbarImageView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // the layout params.
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root layout params take effect only once the caller
    // adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach the returned binding's root itself.
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, null, false, component);
  }

  /**
   * The view must be the root of fragment_conversation.
   */
  public static FragmentConversationBinding bind(@NonNull View view) {
    // Same as the two-argument form, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mappers map fragment_conversation to this class.
    return (FragmentConversationBinding)bind(component, view, R.layout.fragment_conversation);
  }
}
