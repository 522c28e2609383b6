/*
 * Wraps the views of the account_connect_activity layout, whose root is a ScrollView, as typed
 * final fields. The inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each child by resource id, in field order, and then calls the private
 * constructor. If a child is not found, bind throws a NullPointerException naming that id, so no
 * half-filled instance is ever returned. Callers read the public fields directly and use getRoot
 * for the top-level view.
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
 * The constructor is private, so every instance comes from bind, and every field has passed bind's
 * null check.
 */
public final class AccountConnectActivityBinding implements ViewBinding {
  /**
   * Only bind sets this, by casting the view it received, so that view must really be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton connectButton;

  @NonNull
  public final LinearLayout emailCmdLinearLayout;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailErrorTextView;

  @NonNull
  public final LinearLayout emailLinearLayout;

  @NonNull
  public final AppCompatButton emailNextButton;

  @NonNull
  public final AppCompatButton emailPreviousButton;

  @NonNull
  public final LinearLayout keyWordCmdLinearLayout;

  @NonNull
  public final EditText keyWordEditText;

  @NonNull
  public final TextView keyWordErrorTextView;

  @NonNull
  public final LinearLayout keyWordLinearLayout;

  @NonNull
  public final AppCompatButton keyWordPreviousButton;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final EditText tinEditText;

  @NonNull
  public final TextView tinErrorTextView;

  @NonNull
  public final TextView tinLabelTextView;

  @NonNull
  public final LinearLayout tinLinearLayout;

  @NonNull
  public final AppCompatButton tinNextButton;

  @NonNull
  public final TextView tinRemarqueTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Stores the references as given, with no checks of its own, and relies on bind having rejected
   * any null before this call.
   */
  private AccountConnectActivityBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton connectButton,
      @NonNull LinearLayout emailCmdLinearLayout, @NonNull EditText emailEditText,
      @NonNull TextView emailErrorTextView, @NonNull LinearLayout emailLinearLayout,
      @NonNull AppCompatButton emailNextButton, @NonNull AppCompatButton emailPreviousButton,
      @NonNull LinearLayout keyWordCmdLinearLayout, @NonNull EditText keyWordEditText,
      @NonNull TextView keyWordErrorTextView, @NonNull LinearLayout keyWordLinearLayout,
      @NonNull AppCompatButton keyWordPreviousButton, @NonNull LinearLayout mainLinearLayout,
      @NonNull EditText tinEditText, @NonNull TextView tinErrorTextView,
      @NonNull TextView tinLabelTextView, @NonNull LinearLayout tinLinearLayout,
      @NonNull AppCompatButton tinNextButton, @NonNull TextView tinRemarqueTextView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    // The field order here matches the parameter order, which matches the argument order in bind;
    // two views of the same type swapped in any of these lists would compile but bind the wrong
    // widget.
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.connectButton = connectButton;
    this.emailCmdLinearLayout = emailCmdLinearLayout;
    this.emailEditText = emailEditText;
    this.emailErrorTextView = emailErrorTextView;
    this.emailLinearLayout = emailLinearLayout;
    this.emailNextButton = emailNextButton;
    this.emailPreviousButton = emailPreviousButton;
    this.keyWordCmdLinearLayout = keyWordCmdLinearLayout;
    this.keyWordEditText = keyWordEditText;
    this.keyWordErrorTextView = keyWordErrorTextView;
    this.keyWordLinearLayout = keyWordLinearLayout;
    this.keyWordPreviousButton = keyWordPreviousButton;
    this.mainLinearLayout = mainLinearLayout;
    this.tinEditText = tinEditText;
    this.tinErrorTextView = tinErrorTextView;
    this.tinLabelTextView = tinLabelTextView;
    this.tinLinearLayout = tinLinearLayout;
    this.tinNextButton = tinNextButton;
    this.tinRemarqueTextView = tinRemarqueTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received; every other field was found by looking up an id
    // beneath it.
    return rootView;
  }

  @NonNull
  public static AccountConnectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the inflater has no parent to resolve the root
    // element's layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. The parent is
    // still passed so the inflater can build layout params for the root. Attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.account_connect_activity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was added to parent, so both paths
    // return the same kind of result.
    return bind(root);
  }

  @NonNull
  public static AccountConnectActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. Only a
    // complete run reaches the return inside the block.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. If this
      // assignment were dropped for one view, the error would name the previous view instead.
      id = R.id.cancelButton;
      // The lookup is generic, so the declared local type decides the cast. If the layout held a
      // different widget class under this id, the assignment would throw ClassCastException rather
      // than the missing-view error.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.connectButton;
      AppCompatButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.emailCmdLinearLayout;
      LinearLayout emailCmdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailCmdLinearLayout == null) {
        break missingId;
      }

      // Example: if the layout lacked emailEditText, the first three lookups succeed, this one
      // returns null, the block is left with id equal to R.id.emailEditText, and the exception
      // names that resource.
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

      id = R.id.emailLinearLayout;
      LinearLayout emailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLinearLayout == null) {
        break missingId;
      }

      id = R.id.emailNextButton;
      AppCompatButton emailNextButton = ViewBindings.findChildViewById(rootView, id);
      if (emailNextButton == null) {
        break missingId;
      }

      id = R.id.emailPreviousButton;
      AppCompatButton emailPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (emailPreviousButton == null) {
        break missingId;
      }

      id = R.id.keyWordCmdLinearLayout;
      LinearLayout keyWordCmdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyWordCmdLinearLayout == null) {
        break missingId;
      }

      id = R.id.keyWordEditText;
      EditText keyWordEditText = ViewBindings.findChildViewById(rootView, id);
      if (keyWordEditText == null) {
        break missingId;
      }

      id = R.id.keyWordErrorTextView;
      TextView keyWordErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyWordErrorTextView == null) {
        break missingId;
      }

      id = R.id.keyWordLinearLayout;
      LinearLayout keyWordLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyWordLinearLayout == null) {
        break missingId;
      }

      id = R.id.keyWordPreviousButton;
      AppCompatButton keyWordPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (keyWordPreviousButton == null) {
        break missingId;
      }

      // Lookups continue in the same fixed order, so when several views are missing only the first
      // one in this order is reported.
      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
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

      id = R.id.tinLabelTextView;
      TextView tinLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (tinLabelTextView == null) {
        break missingId;
      }

      id = R.id.tinLinearLayout;
      LinearLayout tinLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tinLinearLayout == null) {
        break missingId;
      }

      id = R.id.tinNextButton;
      AppCompatButton tinNextButton = ViewBindings.findChildViewById(rootView, id);
      if (tinNextButton == null) {
        break missingId;
      }

      id = R.id.tinRemarqueTextView;
      TextView tinRemarqueTextView = ViewBindings.findChildViewById(rootView, id);
      if (tinRemarqueTextView == null) {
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

      // The cast to ScrollView happens only after every child is found. A root of another type
      // with all children present therefore fails with ClassCastException, not with the
      // missing-view message.
      return new AccountConnectActivityBinding((ScrollView) rootView, cancelButton, connectButton,
          emailCmdLinearLayout, emailEditText, emailErrorTextView, emailLinearLayout,
          emailNextButton, emailPreviousButton, keyWordCmdLinearLayout, keyWordEditText,
          keyWordErrorTextView, keyWordLinearLayout, keyWordPreviousButton, mainLinearLayout,
          tinEditText, tinErrorTextView, tinLabelTextView, tinLinearLayout, tinNextButton,
          tinRemarqueTextView, waitImageView, waitLinearLayout, waitTextView);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, which is
    // readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never needs a null check on the
    // result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
