/*
 * Gives typed access to the nine views of the size_modi_activity layout, whose top view is a
 * ScrollView. Inflating goes through bind, which finds each child by id in a fixed order from
 * cancelButton to waitTextView. It either returns a binding with every field set or throws for the
 * first id it cannot find.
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

public final class SizeModiActivityBinding implements ViewBinding {
  /**
   * The layout's top view, narrowed to ScrollView in bind and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is the descendant with the matching id; bind throws before calling the
   * constructor when one is missing, so all are non-null on a built binding.
   */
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

  private SizeModiActivityBinding(@NonNull ScrollView rootView,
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes are not turned into layout
    // params; the caller attaches the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizeModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own ScrollView, and the parent
    // serves only to build its layout params; attaching is done separately just below.
    View root = inflater.inflate(R.layout.size_modi_activity, parent, false);
    // When true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeModiActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Only the first absent view is reported. If nameEditText is missing, cancelButton through
    // mainLinearLayout are found, id is set to R.id.nameEditText, and the break leaves the block
    // before nameErrorTextView is looked up.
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

      // Runs only after all nine lookups succeed; a root that is not a ScrollView fails the cast
      // with ClassCastException.
      return new SizeModiActivityBinding((ScrollView) rootView, cancelButton, errorTextView,
          mainLinearLayout, nameEditText, nameErrorTextView, okButton, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // Converts the id kept from the failed step into its package:id/name text, e.g. ending in
    // id/nameEditText for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
