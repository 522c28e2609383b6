/*
 * Binds the views of R.layout.locate_item_activity: a LinearLayout root holding a Spinner with a
 * neighbouring button, a search EditText with a find button, an item ListView, command buttons, an
 * error text and a wait indicator group. Creation runs inflate, then bind, then the private
 * constructor. bind resolves each child ID beneath the root and stops at the first absent one, so
 * any binding it hands back has every field set. Callers may also call bind on a root they
 * inflated themselves, as long as it is a LinearLayout carrying all these IDs.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class LocateItemActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final AppCompatButton famButton;

  @NonNull
  public final Spinner famSpinner;

  @NonNull
  public final LinearLayout filterLinearLayout;

  @NonNull
  public final AppCompatButton findButton;

  @NonNull
  public final EditText findEditText;

  @NonNull
  public final AppCompatButton itemButton;

  @NonNull
  public final ListView itemListView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private so that construction goes through bind, which guarantees that each argument was
   * actually found in the tree.
   */
  private LocateItemActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull LinearLayout cmdLinearLayout,
      @NonNull TextView errorTextView, @NonNull AppCompatButton famButton,
      @NonNull Spinner famSpinner, @NonNull LinearLayout filterLinearLayout,
      @NonNull AppCompatButton findButton, @NonNull EditText findEditText,
      @NonNull AppCompatButton itemButton, @NonNull ListView itemListView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.errorTextView = errorTextView;
    this.famButton = famButton;
    this.famSpinner = famSpinner;
    this.filterLinearLayout = filterLinearLayout;
    this.findButton = findButton;
    this.findEditText = findEditText;
    this.itemButton = itemButton;
    this.itemListView = itemListView;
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
   * Leaves the inflated root unattached and without parent layout params; use the three-argument
   * form when a container should size it.
   */
  @NonNull
  public static LocateItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without letting the inflater attach, then attaches
   * manually if asked. This keeps the value passed to bind equal to the layout root.
   */
  @NonNull
  public static LocateItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.locate_item_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On success, returns a binding whose fields reference views inside rootView. On the first ID
   * that cannot be found, skips construction and throws.
   */
  @NonNull
  public static LocateItemActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Reassigning id before every lookup is what lets the code after the block report exactly
      // which view was missing.
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      id = R.id.famButton;
      AppCompatButton famButton = ViewBindings.findChildViewById(rootView, id);
      if (famButton == null) {
        break missingId;
      }

      id = R.id.famSpinner;
      // The result type is inferred from this declaration, so a view under famSpinner that is not
      // a Spinner fails with ClassCastException here rather than being treated as missing.
      Spinner famSpinner = ViewBindings.findChildViewById(rootView, id);
      if (famSpinner == null) {
        break missingId;
      }

      id = R.id.filterLinearLayout;
      LinearLayout filterLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLinearLayout == null) {
        break missingId;
      }

      id = R.id.findButton;
      AppCompatButton findButton = ViewBindings.findChildViewById(rootView, id);
      if (findButton == null) {
        break missingId;
      }

      id = R.id.findEditText;
      EditText findEditText = ViewBindings.findChildViewById(rootView, id);
      if (findEditText == null) {
        break missingId;
      }

      id = R.id.itemButton;
      AppCompatButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.itemListView;
      ListView itemListView = ViewBindings.findChildViewById(rootView, id);
      if (itemListView == null) {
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

      // Only reached when no lookup broke out. The root cast requires the layout root to be a
      // LinearLayout.
      return new LocateItemActivityBinding((LinearLayout) rootView, cancelButton, cmdLinearLayout,
          errorTextView, famButton, famSpinner, filterLinearLayout, findButton, findEditText,
          itemButton, itemListView, waitImageView, waitLinearLayout, waitTextView);
    }
    // The resource name gives the package:type/entry form, which is more useful in the message
    // than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
