/*
 * Binds the color_modi_activity layout to typed fields for nine required child views under a
 * ScrollView root. inflate creates the tree from that layout and passes it to bind, which checks
 * each child by id in turn and builds the object only once all nine are found. A missing child
 * makes bind throw with that child's resource name, so a returned instance is always complete.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

/**
 * Each instance refers to the views of one inflated tree; its fields are final and never null.
 */
public final class ColorModiActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameErrorTextView;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Called only from bind after all nine lookups succeeded, so the assignments need no checks.
   */
  private ColorModiActivityBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton cancelButton, @NonNull TextView errorTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull EditText nameEditText,
      @NonNull TextView nameErrorTextView, @NonNull AppCompatButton okButton,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.errorTextView = errorTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.nameEditText = nameEditText;
    this.nameErrorTextView = nameErrorTextView;
    this.okButton = okButton;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Returns the ScrollView root; bind's cast guarantees that type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; attaching, when asked, happens after inflating and before binding,
   * so a missing view can throw after root is already in parent.
   */
  @NonNull
  public static ColorModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_modi_activity, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose root is a ScrollView with the nine required ids; otherwise it
   * throws NullPointerException for a missing child or ClassCastException at the cast.
   */
  @NonNull
  public static ColorModiActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is set before each lookup, so breaking out leaves it on the view not found; with both
    // nameEditText and okButton missing, nameEditText is reported because it comes first.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameErrorTextView;
      TextView nameErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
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

      // Only reached when no lookup broke out of the block; a root of another class fails here
      // with ClassCastException.
      return new ColorModiActivityBinding((ScrollView) rootView, cancelButton, errorTextView,
          mainLinearLayout, nameEditText, nameErrorTextView, okButton, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // getResourceName yields the package:id/entry form, e.g.
    // com.qualador.minigestcom:id/nameEditText, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
