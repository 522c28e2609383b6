/*
 * Gives typed, non-null handles to the views of the pva_activity layout, whose top view is a
 * LinearLayout. inflate turns the resource into a tree, and bind collects each required view by id
 * in field order and passes them to the private constructor. A missing child ends binding with a
 * NullPointerException that names its id. Unlike the other views, pvaLinearLayout is not looked up
 * but is the root itself, so it and rootView refer to the same object.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PvaActivityBinding implements ViewBinding {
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
  public final ListView listView;

  @NonNull
  public final LinearLayout pvaLinearLayout;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private so that instances come only from bind; pvaLinearLayout and rootView arrive here as the
   * same view.
   */
  private PvaActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addButton,
      @NonNull AppCompatButton closeButton, @NonNull LinearLayout cmdLinearLayout,
      @NonNull TextView errorTextView, @NonNull ListView listView,
      @NonNull LinearLayout pvaLinearLayout, @NonNull TextView userNameTextView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.errorTextView = errorTextView;
    this.listView = listView;
    this.pvaLinearLayout = pvaLinearLayout;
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
  public static PvaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, given layout params from the
    // parent when one is passed; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.pva_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvaActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored just before its lookup, so a break reports the first absent view; with
    // both closeButton and listView missing, only closeButton is named.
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

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id could never be found
      // that way; the root is cast instead, and id is left unchanged because no lookup can fail
      // here.
      LinearLayout pvaLinearLayout = (LinearLayout) rootView;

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

      // This repeats the cast made for pvaLinearLayout, so a root that is not a LinearLayout has
      // already failed with ClassCastException before the userNameTextView lookup.
      return new PvaActivityBinding((LinearLayout) rootView, addButton, closeButton,
          cmdLinearLayout, errorTextView, listView, pvaLinearLayout, userNameTextView, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // getResourceName gives a name of the form package:id/entry, for example one ending in
    // id/listView when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
