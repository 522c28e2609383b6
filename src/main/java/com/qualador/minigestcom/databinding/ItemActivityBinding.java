/*
 * Wraps the views of the item_activity layout, a LinearLayout root holding thirteen id-tagged
 * children, so callers reach each one through a typed final field instead of separate lookups.
 * Both inflate overloads build the tree from R.layout.item_activity and hand it to bind. bind
 * resolves every child by id, stops at the first absent one, and calls the private constructor
 * only when all thirteen were found. getRoot then returns the same root that bind received.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class ItemActivityBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot as ViewBinding requires; it is the exact View passed
   * to bind, cast to LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it keeps pointing at the view
   * found when bind ran even if the hierarchy is later changed.
   */
  @NonNull public final AppCompatButton addButton;

  @NonNull public final AppCompatButton closeButton;

  @NonNull public final LinearLayout cmdLinearLayout;

  @NonNull public final TextView errorTextView;

  @NonNull public final LinearLayout filterLinearLayout;

  @NonNull public final AppCompatButton goButton;

  @NonNull public final AppCompatButton locateButton;

  @NonNull public final EditText locateEditText;

  @NonNull public final ListView myListView;

  @NonNull public final AppCompatButton noFilterButton;

  @NonNull public final ImageView waitImageView;

  @NonNull public final LinearLayout waitLinearLayout;

  @NonNull public final TextView waitTextView;

  private ItemActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addButton,
      @NonNull AppCompatButton closeButton, @NonNull LinearLayout cmdLinearLayout,
      @NonNull TextView errorTextView, @NonNull LinearLayout filterLinearLayout,
      @NonNull AppCompatButton goButton, @NonNull AppCompatButton locateButton,
      @NonNull EditText locateEditText, @NonNull ListView myListView,
      @NonNull AppCompatButton noFilterButton, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.errorTextView = errorTextView;
    this.filterLinearLayout = filterLinearLayout;
    this.goButton = goButton;
    this.locateButton = locateButton;
    this.locateEditText = locateEditText;
    this.myListView = myListView;
    this.noFilterButton = noFilterButton;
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
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the inflater returns the new root
    // rather than the parent, while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    // A true flag needs a non-null parent; with null, addView is invoked on null and throws before
    // any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field-name order and stop at the first gap; if closeButton and goButton are
      // both absent, id holds R.id.closeButton when the block exits and goButton is never looked
      // up.
      id = R.id.addButton;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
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

      id = R.id.filterLinearLayout;
      LinearLayout filterLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLinearLayout == null) {
        break missingId;
      }

      id = R.id.goButton;
      AppCompatButton goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.locateButton;
      AppCompatButton locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.locateEditText;
      EditText locateEditText = ViewBindings.findChildViewById(rootView, id);
      if (locateEditText == null) {
        break missingId;
      }

      id = R.id.myListView;
      ListView myListView = ViewBindings.findChildViewById(rootView, id);
      if (myListView == null) {
        break missingId;
      }

      id = R.id.noFilterButton;
      AppCompatButton noFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (noFilterButton == null) {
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

      // The cast assumes the root is a LinearLayout; a View of another type throws
      // ClassCastException here, only after all thirteen lookups succeeded.
      return new ItemActivityBinding((LinearLayout) rootView, addButton, closeButton,
          cmdLinearLayout, errorTextView, filterLinearLayout, goButton, locateButton, locateEditText,
          myListView, noFilterButton, waitImageView, waitLinearLayout, waitTextView);
    }
    // getResourceName gives the full name, for example "com.qualador.minigestcom:id/addButton" when
    // addButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
