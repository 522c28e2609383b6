/*
 * Holds the nine views of the family_modi_activity layout under a ScrollView root. inflate feeds
 * the inflated root into bind, which searches for each id in turn. bind calls the private
 * constructor only when no view is missing; otherwise it throws before any instance exists. Its
 * shape matches DepotModiActivityBinding without the title views and nameTextView.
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

public final class FamilyModiActivityBinding implements ViewBinding {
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
   * Private; every argument comes from a successful lookup in bind.
   */
  private FamilyModiActivityBinding(@NonNull ScrollView rootView,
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

  /**
   * Inflates with a null parent and does not attach, leaving placement of the root to the caller.
   */
  @NonNull
  public static FamilyModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, then added to parent only on request.
   * A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static FamilyModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_modi_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup updates id before searching, so a null result breaks out with id pointing at the
   * missing view. Example: if okButton is absent, five lookups succeed, the sixth fails, and the
   * exception names R.id.okButton.
   */
  @NonNull
  public static FamilyModiActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      return new FamilyModiActivityBinding((ScrollView) rootView, cancelButton, errorTextView,
          mainLinearLayout, nameEditText, nameErrorTextView, okButton, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // Builds the message from the resource name rather than the raw integer, so the missing view
    // is readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
