/*
 * Wraps the account_setup_activity layout so callers reach each of its views through a typed final
 * field instead of repeated view lookups. A caller either inflates the layout with one of the
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up every required id under the root in a fixed order and only then calls the private
 * constructor. A view that cannot be found aborts the whole binding with an exception naming its
 * id, so a returned binding never holds a partial set of views. Nothing is shared between
 * instances: each call builds a new binding over the given root.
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
 * Instances exist only through bind, because the constructor is private; once built, every field
 * keeps pointing at the same view for the life of the object.
 */
public final class AccountSetupActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ScrollView rather
   * than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field below is final and is filled once by the constructor from the lookup of
   * the id with the same name, so code holding the binding can read them without null checks.
   */
  @NonNull
  public final EditText adminPwEditText;

  @NonNull
  public final TextView adminpwErrorTextView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final TextView companyErrorTextView;

  @NonNull
  public final LinearLayout companyLinearLayout;

  @NonNull
  public final EditText companyNameEditText;

  @NonNull
  public final EditText currencyEditText;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final EditText decimalEditText;

  @NonNull
  public final AppCompatButton dropButton;

  @NonNull
  public final LinearLayout dropLinearLayout;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailErrorTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final EditText keyWordEditText;

  @NonNull
  public final TextView keyWordErrorTextView;

  @NonNull
  public final AppCompatButton lostButton;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final TextView noConnexionTextView;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final EditText pwEditText;

  @NonNull
  public final TextView pwErrorTextView;

  @NonNull
  public final LinearLayout pwLinearLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton sendMailButton;

  @NonNull
  public final LinearLayout sendMailLinearLayout;

  @NonNull
  public final EditText tinEditText;

  @NonNull
  public final TextView tinErrorTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Stores the root and the found views without any checks; the non-null contract is kept by bind,
   * which is the only caller and reaches this constructor only after every lookup has returned a
   * view.
   */
  private AccountSetupActivityBinding(@NonNull ScrollView rootView,
      @NonNull EditText adminPwEditText, @NonNull TextView adminpwErrorTextView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton closeButton,
      @NonNull LinearLayout cmdLinearLayout, @NonNull TextView companyErrorTextView,
      @NonNull LinearLayout companyLinearLayout, @NonNull EditText companyNameEditText,
      @NonNull EditText currencyEditText, @NonNull TextView dateTimeTextView,
      @NonNull EditText decimalEditText, @NonNull AppCompatButton dropButton,
      @NonNull LinearLayout dropLinearLayout, @NonNull EditText emailEditText,
      @NonNull TextView emailErrorTextView, @NonNull TextView errorTextView,
      @NonNull EditText keyWordEditText, @NonNull TextView keyWordErrorTextView,
      @NonNull AppCompatButton lostButton, @NonNull LinearLayout mainLinearLayout,
      @NonNull TextView noConnexionTextView, @NonNull AppCompatButton okButton,
      @NonNull EditText pwEditText, @NonNull TextView pwErrorTextView,
      @NonNull LinearLayout pwLinearLayout, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatButton sendMailButton, @NonNull LinearLayout sendMailLinearLayout,
      @NonNull EditText tinEditText, @NonNull TextView tinErrorTextView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.adminPwEditText = adminPwEditText;
    this.adminpwErrorTextView = adminpwErrorTextView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.companyErrorTextView = companyErrorTextView;
    this.companyLinearLayout = companyLinearLayout;
    this.companyNameEditText = companyNameEditText;
    this.currencyEditText = currencyEditText;
    this.dateTimeTextView = dateTimeTextView;
    this.decimalEditText = decimalEditText;
    this.dropButton = dropButton;
    this.dropLinearLayout = dropLinearLayout;
    this.emailEditText = emailEditText;
    this.emailErrorTextView = emailErrorTextView;
    this.errorTextView = errorTextView;
    this.keyWordEditText = keyWordEditText;
    this.keyWordErrorTextView = keyWordErrorTextView;
    this.lostButton = lostButton;
    this.mainLinearLayout = mainLinearLayout;
    this.noConnexionTextView = noConnexionTextView;
    this.okButton = okButton;
    this.pwEditText = pwEditText;
    this.pwErrorTextView = pwErrorTextView;
    this.pwLinearLayout = pwLinearLayout;
    this.saveButton = saveButton;
    this.sendMailButton = sendMailButton;
    this.sendMailLinearLayout = sendMailLinearLayout;
    this.tinEditText = tinEditText;
    this.tinErrorTextView = tinErrorTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Returns the top view of the inflated layout, the one to hand to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters written on the root element are not resolved
   * against any container; it delegates to the three-argument form with attachment off.
   */
  @NonNull
  public static AccountSetupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSetupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed only so the root gets layout parameters generated for that parent type, and
    // attachment is done by hand on the next lines.
    View root = inflater.inflate(R.layout.account_setup_activity, parent, false);
    // Attaching happens before bind runs, so the root is already a child of parent when the
    // lookups start and remains one if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView, checking ids in the order the fields are declared,
   * and returns a binding only if all of them exist; otherwise it throws a NullPointerException
   * built from the first missing id.
   */
  @NonNull
  public static AccountSetupActivityBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups follow the field order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.adminPwEditText;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when the id is absent; the result is cast to the declared type on assignment,
      // so a view with this id but of another class throws ClassCastException here rather than
      // yielding null.
      EditText adminPwEditText = ViewBindings.findChildViewById(rootView, id);
      if (adminPwEditText == null) {
        break missingId;
      }

      id = R.id.adminpwErrorTextView;
      TextView adminpwErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (adminpwErrorTextView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      id = R.id.companyErrorTextView;
      TextView companyErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyErrorTextView == null) {
        break missingId;
      }

      id = R.id.companyLinearLayout;
      LinearLayout companyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLinearLayout == null) {
        break missingId;
      }

      id = R.id.companyNameEditText;
      EditText companyNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEditText == null) {
        break missingId;
      }

      id = R.id.currencyEditText;
      EditText currencyEditText = ViewBindings.findChildViewById(rootView, id);
      if (currencyEditText == null) {
        break missingId;
      }

      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.decimalEditText;
      EditText decimalEditText = ViewBindings.findChildViewById(rootView, id);
      if (decimalEditText == null) {
        break missingId;
      }

      id = R.id.dropButton;
      AppCompatButton dropButton = ViewBindings.findChildViewById(rootView, id);
      if (dropButton == null) {
        break missingId;
      }

      id = R.id.dropLinearLayout;
      LinearLayout dropLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropLinearLayout == null) {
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

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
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

      id = R.id.lostButton;
      AppCompatButton lostButton = ViewBindings.findChildViewById(rootView, id);
      if (lostButton == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.noConnexionTextView;
      TextView noConnexionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noConnexionTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.pwEditText;
      EditText pwEditText = ViewBindings.findChildViewById(rootView, id);
      if (pwEditText == null) {
        break missingId;
      }

      id = R.id.pwErrorTextView;
      TextView pwErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (pwErrorTextView == null) {
        break missingId;
      }

      id = R.id.pwLinearLayout;
      LinearLayout pwLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwLinearLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sendMailButton;
      AppCompatButton sendMailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMailButton == null) {
        break missingId;
      }

      id = R.id.sendMailLinearLayout;
      LinearLayout sendMailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMailLinearLayout == null) {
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

      // Last required lookup; getting past its check means every field of the binding has a view.
      id = R.id.waitTextView;
      TextView waitTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitTextView == null) {
        break missingId;
      }

      // The root itself is cast to ScrollView, so the layout's top element must be a ScrollView or
      // a subclass; any other root type throws ClassCastException after all the child lookups have
      // succeeded.
      return new AccountSetupActivityBinding((ScrollView) rootView, adminPwEditText,
          adminpwErrorTextView, cancelButton, closeButton, cmdLinearLayout, companyErrorTextView,
          companyLinearLayout, companyNameEditText, currencyEditText, dateTimeTextView,
          decimalEditText, dropButton, dropLinearLayout, emailEditText, emailErrorTextView,
          errorTextView, keyWordEditText, keyWordErrorTextView, lostButton, mainLinearLayout,
          noConnexionTextView, okButton, pwEditText, pwErrorTextView, pwLinearLayout, saveButton,
          sendMailButton, sendMailLinearLayout, tinEditText, tinErrorTextView, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // Reached only by a break, with id still holding the failing lookup's value; getResourceName
    // turns it into package:type/entry form, for example com.qualador.minigestcom:id/okButton if
    // okButton were the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers get either a complete binding or an
    // exception, never a binding with gaps.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
