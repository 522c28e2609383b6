/*
 * Gives typed access to the thirteen views of the size_activity layout, whose top view is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be handed a view that was
 * inflated elsewhere. bind looks up each child by id under that view, in a fixed order from
 * addButton to waitTextView. It builds the binding only after every lookup has succeeded, and the
 * first id not found aborts with an exception naming it. All fields are final and set once by the
 * private constructor.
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

public final class SizeActivityBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; it is the same object that was passed to
   * bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant whose id has the same name. Because bind throws before
   * construction when any lookup fails, none of them is null on a built binding.
   */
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
   * Private, so instances come only from bind or the inflate overloads that delegate to it.
   */
  private SizeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton addButton, @NonNull AppCompatButton closeButton,
      @NonNull LinearLayout cmdLinearLayout, @NonNull TextView errorTextView,
      @NonNull LinearLayout filterLinearLayout, @NonNull AppCompatButton goButton,
      @NonNull AppCompatButton locateButton, @NonNull EditText locateEditText,
      @NonNull ListView myListView, @NonNull AppCompatButton noFilterButton,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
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

  /**
   * Narrows ViewBinding.getRoot's return type so callers get the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes in the XML are not applied and the caller must attach the returned view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching happens
    // below instead, which keeps root as the layout's own top view rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.size_activity, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The first view not found decides the reported id. If goButton is absent, the five lookups
    // before it succeed, id becomes R.id.goButton, and the break skips every later lookup and the
    // return.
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

      // Reached only when all thirteen lookups returned a view; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new SizeActivityBinding((LinearLayout) rootView, addButton, closeButton,
          cmdLinearLayout, errorTextView, filterLinearLayout, goButton, locateButton, locateEditText,
          myListView, noFilterButton, waitImageView, waitLinearLayout, waitTextView);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so in the case
    // above the message ends in id/goButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
