/*
 * Binds the views of R.layout.login_activity: a LinearLayout root containing a PIN EditText inside
 * its own layout, OK and cancel buttons, and text views for date/time, version and errors. inflate
 * produces the tree and passes its root to bind. bind finds each child by ID and builds the
 * binding only after all are found; a missing ID raises an exception naming it.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Private, returned by getRoot as a LinearLayout, matching the cast applied in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final EditText pinCodeEditText;

  @NonNull
  public final LinearLayout pinCodeLinearLayout;

  @NonNull
  public final TextView versionTextView;

  /**
   * Invoked solely by bind once every view has been located, so no field ends up null.
   */
  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancelButton,
      @NonNull TextView dateTimeTextView, @NonNull TextView errorTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull AppCompatButton okButton,
      @NonNull EditText pinCodeEditText, @NonNull LinearLayout pinCodeLinearLayout,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dateTimeTextView = dateTimeTextView;
    this.errorTextView = errorTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.okButton = okButton;
    this.pinCodeEditText = pinCodeEditText;
    this.pinCodeLinearLayout = pinCodeLinearLayout;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive layout params from it, while attaching is deferred to
   * addView below so that bind receives the layout root.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView and breaks out of the labeled block on the first null,
   * leaving id set to the missing view's ID.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the earliest one here is the
      // one reported.
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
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

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.pinCodeEditText;
      EditText pinCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeEditText == null) {
        break missingId;
      }

      id = R.id.pinCodeLinearLayout;
      LinearLayout pinCodeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeLinearLayout == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LoginActivityBinding((LinearLayout) rootView, cancelButton, dateTimeTextView,
          errorTextView, mainLinearLayout, okButton, pinCodeEditText, pinCodeLinearLayout,
          versionTextView);
    }
    // Resolves the failed ID to a name such as com.qualador.minigestcom:id/okButton for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
