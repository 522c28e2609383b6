/*
 * Binds the pva_op_activity layout, holding typed references to its 12 identified views beneath a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks each id up in
 * a fixed order and either constructs the unchanging binding through the private constructor or
 * throws, naming the first absent id.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

/**
 * Follows the same lookup-then-construct pattern as PvaModiActivityBinding, with a LinearLayout
 * root and a ListView and a ProgressBar among its views.
 */
public final class PvaOpActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final LinearLayout allButtonLinearLayout;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ListView pvaOpListView;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Only bind calls this, with arguments already checked for null and passed in field order.
   */
  private PvaOpActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addButton,
      @NonNull LinearLayout allButtonLinearLayout, @NonNull AppCompatButton closeButton,
      @NonNull LinearLayout cmdLinearLayout, @NonNull TextView errorTextView,
      @NonNull ProgressBar progressBar, @NonNull ListView pvaOpListView,
      @NonNull AppCompatButton sendButton, @NonNull TextView userNameTextView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.allButtonLinearLayout = allButtonLinearLayout;
    this.closeButton = closeButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.errorTextView = errorTextView;
    this.progressBar = progressBar;
    this.pvaOpListView = pvaOpListView;
    this.sendButton = sendButton;
    this.userNameTextView = userNameTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PvaOpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so no parent is touched and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvaOpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root even when attaching, since bind must
    // receive that root, not parent.
    View root = inflater.inflate(R.layout.pva_op_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvaOpActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // As in the other binding, a root that is not a ViewGroup yields null for every lookup. The
    // reported id would then be addButton, the first one tried.
    missingId: {
      id = R.id.addButton;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Field names drop the underscores of their ids: this id is allButton_LinearLayout, so
      // searching the layout for the field name finds nothing.
      id = R.id.allButton_LinearLayout;
      LinearLayout allButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (allButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cmdLinearLayout;
      LinearLayout cmdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmdLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Same renaming applies: pva_op_ListView is the id behind pvaOpListView. The view must be a
      // ListView, or the assignment throws a ClassCastException.
      id = R.id.pva_op_ListView;
      ListView pvaOpListView = ViewBindings.findChildViewById(rootView, id);
      if (pvaOpListView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.waitImageView;
      ImageView waitImageView = ViewBindings.findChildViewById(rootView, id);
      if (waitImageView == null) {
        break missingId;
      }

      id = R.id.waitLinearLayout;
      LinearLayout waitLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitLinearLayout == null) {
        break missingId;
      }

      id = R.id.waitTextView;
      TextView waitTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every child lookup yet fails this cast with a
      // ClassCastException instead of the missing-view message.
      return new PvaOpActivityBinding((LinearLayout) rootView, addButton, allButtonLinearLayout,
          closeButton, cmdLinearLayout, errorTextView, progressBar, pvaOpListView, sendButton,
          userNameTextView, waitImageView, waitLinearLayout, waitTextView);
    }
    // Only a break reaches here. For example, an absent progressBar gives a message ending in
    // id/progressBar, and an absent list gives one ending in id/pva_op_ListView, the resource name
    // rather than the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
