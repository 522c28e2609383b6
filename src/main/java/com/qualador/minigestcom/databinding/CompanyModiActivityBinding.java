/*
 * Gives typed access to the views of the company_modi_activity layout, whose root is a ScrollView.
 * The fields fall into groups that share a prefix: name, email, tel and tin each have an edit
 * text, a label text view and an error text view, while adr has only an edit text and a label.
 * Beside these sit ok and cancel buttons, a general error text and a wait panel. Each inflate
 * method inflates the layout and hands the root to bind, which looks up all twenty-one children
 * and builds the object through the private constructor, setting every field once.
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

public final class CompanyModiActivityBinding implements ViewBinding {
  /**
   * Held as ScrollView because bind casts the root to that class; getRoot returns it with this
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Unlike name, email, tel and tin, the adr group has no matching error text view in this
   * binding.
   */
  @NonNull
  public final EditText adrEditText;

  @NonNull
  public final TextView adrTextView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailErrorTextView;

  @NonNull
  public final TextView emailTextView;

  /**
   * A general error text, separate from the four per-field error views.
   */
  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameErrorTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final EditText telEditText;

  @NonNull
  public final TextView telErrorTextView;

  @NonNull
  public final TextView telTextView;

  @NonNull
  public final EditText tinEditText;

  @NonNull
  public final TextView tinErrorTextView;

  @NonNull
  public final TextView tinTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private; bind is the one caller and passes views it has already checked to be non-null, in the
   * same alphabetical order as the fields.
   */
  private CompanyModiActivityBinding(@NonNull ScrollView rootView, @NonNull EditText adrEditText,
      @NonNull TextView adrTextView, @NonNull AppCompatButton cancelButton,
      @NonNull EditText emailEditText, @NonNull TextView emailErrorTextView,
      @NonNull TextView emailTextView, @NonNull TextView errorTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull EditText nameEditText,
      @NonNull TextView nameErrorTextView, @NonNull TextView nameTextView,
      @NonNull AppCompatButton okButton, @NonNull EditText telEditText,
      @NonNull TextView telErrorTextView, @NonNull TextView telTextView,
      @NonNull EditText tinEditText, @NonNull TextView tinErrorTextView,
      @NonNull TextView tinTextView, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.adrEditText = adrEditText;
    this.adrTextView = adrTextView;
    this.cancelButton = cancelButton;
    this.emailEditText = emailEditText;
    this.emailErrorTextView = emailErrorTextView;
    this.emailTextView = emailTextView;
    this.errorTextView = errorTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.nameEditText = nameEditText;
    this.nameErrorTextView = nameErrorTextView;
    this.nameTextView = nameTextView;
    this.okButton = okButton;
    this.telEditText = telEditText;
    this.telErrorTextView = telErrorTextView;
    this.telTextView = telTextView;
    this.tinEditText = tinEditText;
    this.tinErrorTextView = tinErrorTextView;
    this.tinTextView = tinTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the ScrollView directly.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root is not attached and layout parameters from the XML root
   * are not applied until the caller places it.
   */
  @NonNull
  public static CompanyModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since it is used for addView below.
   */
  @NonNull
  public static CompanyModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the call returns the layout root rather than parent and bind receives
    // the tree it expects; parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.company_modi_activity, parent, false);
    // Attaching after inflation gives the same tree as letting the inflater attach, while keeping
    // the return value the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as its root is a ScrollView holding all
   * twenty-one IDs below.
   */
  @NonNull
  public static CompanyModiActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Each failed lookup breaks here with id still set to the ID being sought, which the error
    // path then names.
    missingId: {
      // IDs are tried alphabetically, so adrEditText is reported first if several views are
      // absent; if only okButton is absent, the eleven lookups before it succeed and the message
      // names okButton.
      id = R.id.adrEditText;
      EditText adrEditText = ViewBindings.findChildViewById(rootView, id);
      if (adrEditText == null) {
        break missingId;
      }

      id = R.id.adrTextView;
      TextView adrTextView = ViewBindings.findChildViewById(rootView, id);
      if (adrTextView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailErrorTextView;
      TextView emailErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTextView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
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

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.telEditText;
      EditText telEditText = ViewBindings.findChildViewById(rootView, id);
      if (telEditText == null) {
        break missingId;
      }

      id = R.id.telErrorTextView;
      TextView telErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (telErrorTextView == null) {
        break missingId;
      }

      id = R.id.telTextView;
      TextView telTextView = ViewBindings.findChildViewById(rootView, id);
      if (telTextView == null) {
        break missingId;
      }

      id = R.id.tinEditText;
      EditText tinEditText = ViewBindings.findChildViewById(rootView, id);
      if (tinEditText == null) {
        break missingId;
      }

      id = R.id.tinErrorTextView;
      TextView tinErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (tinErrorTextView == null) {
        break missingId;
      }

      id = R.id.tinTextView;
      TextView tinTextView = ViewBindings.findChildViewById(rootView, id);
      if (tinTextView == null) {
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

      // Every lookup has succeeded; the ScrollView cast throws ClassCastException for a root of
      // any other class.
      return new CompanyModiActivityBinding((ScrollView) rootView, adrEditText, adrTextView,
          cancelButton, emailEditText, emailErrorTextView, emailTextView, errorTextView,
          mainLinearLayout, nameEditText, nameErrorTextView, nameTextView, okButton, telEditText,
          telErrorTextView, telTextView, tinEditText, tinErrorTextView, tinTextView, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // Converts the numeric ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the name of the first absent view; the caller gets no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
