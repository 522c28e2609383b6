/*
 * Binds the color_activity layout to typed fields for its thirteen required child views and its
 * LinearLayout root. The inflate methods create the tree from that layout and pass its root to
 * bind, which resolves each child by id, one after another, before calling the private
 * constructor. A single missing child makes bind throw, so no instance ever exists with an unset
 * field. Nothing is shared or cached between instances; each call builds a new object over the
 * views it is given.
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

/**
 * Holds thirteen child references found under one root; all are final and set once by the
 * constructor.
 */
public final class ColorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout filterLinearLayout;

  @NonNull
  public final AppCompatButton goButton;

  @NonNull
  public final AppCompatButton locateButton;

  @NonNull
  public final EditText locateEditText;

  @NonNull
  public final ListView myListView;

  @NonNull
  public final AppCompatButton noFilterButton;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private so that bind is the only way in, which guarantees every argument was found before the
   * object is built.
   */
  private ColorActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addButton,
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

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root receives no
   * layout parameters from any container.
   */
  @NonNull
  public static ColorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater size root for that container while
    // leaving the actual addView to the step below.
    View root = inflater.inflate(R.layout.color_activity, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent reaches addView and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all thirteen ids; the result reuses those views, so
   * it should only be used while that tree is alive.
   */
  @NonNull
  public static ColorActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, carrying
    // the failing id in id; when several are missing, the first in this sequence wins, e.g.
    // addButton before waitTextView.
    missingId: {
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

      // Reached only after all thirteen lookups succeeded; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new ColorActivityBinding((LinearLayout) rootView, addButton, closeButton,
          cmdLinearLayout, errorTextView, filterLinearLayout, goButton, locateButton, locateEditText,
          myListView, noFilterButton, waitImageView, waitLinearLayout, waitTextView);
    }
    // The resource name, such as com.qualador.minigestcom:id/myListView, is built only on failure,
    // so successful binds never pay for the string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
