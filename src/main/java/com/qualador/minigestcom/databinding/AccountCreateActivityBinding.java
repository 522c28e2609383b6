/*
 * Binds the views of the account_create_activity layout to typed, final fields, so callers reach
 * them without their own findViewById calls. The inflate methods build the layout from a
 * LayoutInflater and pass its root to bind. bind looks up each required child by its R.id value in
 * a fixed order and, when every lookup succeeds, hands the views to the private constructor. A
 * lookup that returns null stops the sequence and raises a NullPointerException naming the missing
 * id. The object holds no state beyond these references, and getRoot returns the ScrollView at the
 * head of the layout.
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
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor private, so instances come only from inflate or bind.
 */
public final class AccountCreateActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts it to
   * ScrollView, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below refers to the view whose R.id name matches the field name. bind
   * refuses to build the object if any of them is absent, which is what makes the NonNull marks
   * hold for all of them.
   */
  @NonNull
  public final LinearLayout adminPwCmdLinearLayout;

  @NonNull
  public final EditText adminPwEditText;

  @NonNull
  public final TextView adminPwErrorTextView;

  @NonNull
  public final LinearLayout adminPwLinearLayout;

  @NonNull
  public final AppCompatButton adminPwNextButton;

  @NonNull
  public final AppCompatButton adminPwPreviousButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final TextView companyErrorTextView;

  @NonNull
  public final LinearLayout companyLinearLayout;

  @NonNull
  public final EditText companyNameEditText;

  @NonNull
  public final AppCompatButton companyPreviousButton;

  @NonNull
  public final AppCompatButton createButton;

  @NonNull
  public final EditText currencyEditText;

  @NonNull
  public final EditText decimalEditText;

  @NonNull
  public final LinearLayout emailCmdLinearLayout;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailErrorTextView;

  @NonNull
  public final LinearLayout emailLinearLayout;

  @NonNull
  public final TextView emailMessageTextView;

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
  public final AppCompatButton keyWordNextButton;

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
   * Only stores references and does no lookup or check of its own. Being private, it is reached
   * only through bind, which has already ensured that no argument is null.
   */
  private AccountCreateActivityBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout adminPwCmdLinearLayout, @NonNull EditText adminPwEditText,
      @NonNull TextView adminPwErrorTextView, @NonNull LinearLayout adminPwLinearLayout,
      @NonNull AppCompatButton adminPwNextButton, @NonNull AppCompatButton adminPwPreviousButton,
      @NonNull AppCompatButton cancelButton, @NonNull LinearLayout cmdLinearLayout,
      @NonNull TextView companyErrorTextView, @NonNull LinearLayout companyLinearLayout,
      @NonNull EditText companyNameEditText, @NonNull AppCompatButton companyPreviousButton,
      @NonNull AppCompatButton createButton, @NonNull EditText currencyEditText,
      @NonNull EditText decimalEditText, @NonNull LinearLayout emailCmdLinearLayout,
      @NonNull EditText emailEditText, @NonNull TextView emailErrorTextView,
      @NonNull LinearLayout emailLinearLayout, @NonNull TextView emailMessageTextView,
      @NonNull AppCompatButton emailNextButton, @NonNull AppCompatButton emailPreviousButton,
      @NonNull LinearLayout keyWordCmdLinearLayout, @NonNull EditText keyWordEditText,
      @NonNull TextView keyWordErrorTextView, @NonNull LinearLayout keyWordLinearLayout,
      @NonNull AppCompatButton keyWordNextButton, @NonNull AppCompatButton keyWordPreviousButton,
      @NonNull LinearLayout mainLinearLayout, @NonNull EditText tinEditText,
      @NonNull TextView tinErrorTextView, @NonNull TextView tinLabelTextView,
      @NonNull LinearLayout tinLinearLayout, @NonNull AppCompatButton tinNextButton,
      @NonNull TextView tinRemarqueTextView, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.adminPwCmdLinearLayout = adminPwCmdLinearLayout;
    this.adminPwEditText = adminPwEditText;
    this.adminPwErrorTextView = adminPwErrorTextView;
    this.adminPwLinearLayout = adminPwLinearLayout;
    this.adminPwNextButton = adminPwNextButton;
    this.adminPwPreviousButton = adminPwPreviousButton;
    this.cancelButton = cancelButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.companyErrorTextView = companyErrorTextView;
    this.companyLinearLayout = companyLinearLayout;
    this.companyNameEditText = companyNameEditText;
    this.companyPreviousButton = companyPreviousButton;
    this.createButton = createButton;
    this.currencyEditText = currencyEditText;
    this.decimalEditText = decimalEditText;
    this.emailCmdLinearLayout = emailCmdLinearLayout;
    this.emailEditText = emailEditText;
    this.emailErrorTextView = emailErrorTextView;
    this.emailLinearLayout = emailLinearLayout;
    this.emailMessageTextView = emailMessageTextView;
    this.emailNextButton = emailNextButton;
    this.emailPreviousButton = emailPreviousButton;
    this.keyWordCmdLinearLayout = keyWordCmdLinearLayout;
    this.keyWordEditText = keyWordEditText;
    this.keyWordErrorTextView = keyWordErrorTextView;
    this.keyWordLinearLayout = keyWordLinearLayout;
    this.keyWordNextButton = keyWordNextButton;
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

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the concrete root type
   * without a cast. It returns the same instance on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached to nothing. The inflater also ignores the
   * root's layout_ attributes, because there is no container to build LayoutParams from.
   */
  @NonNull
  public static AccountCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, because with true the inflater would
    // return the parent rather than the layout's own root, and bind needs that root. Passing
    // parent still lets the inflater build LayoutParams for the root from parent.
    View root = inflater.inflate(R.layout.account_create_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent makes this step throw. With attachToParent false, parent may be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout, whether or not inflate produced it, and
   * resolves its children. Nothing is modified; the views are only looked up and stored.
   */
  @NonNull
  public static AccountCreateActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the identifier of
    // the lookup that failed. It is reassigned before every lookup for exactly that purpose.
    int id;
    // The labeled block gives all failures a single exit: each null check breaks out to the error
    // path below instead of repeating the throw. Lookups run in field order, so the first absent
    // view is the one reported. For example, if both cancelButton and createButton were missing,
    // only cancelButton's id reaches the message.
    missingId: {
      id = R.id.adminPwCmdLinearLayout;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when nothing matches. A view of an unexpected class would fail at this
      // assignment with a ClassCastException instead of being reported as missing.
      LinearLayout adminPwCmdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminPwCmdLinearLayout == null) {
        break missingId;
      }

      id = R.id.adminPwEditText;
      EditText adminPwEditText = ViewBindings.findChildViewById(rootView, id);
      if (adminPwEditText == null) {
        break missingId;
      }

      id = R.id.adminPwErrorTextView;
      TextView adminPwErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (adminPwErrorTextView == null) {
        break missingId;
      }

      id = R.id.adminPwLinearLayout;
      LinearLayout adminPwLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminPwLinearLayout == null) {
        break missingId;
      }

      id = R.id.adminPwNextButton;
      AppCompatButton adminPwNextButton = ViewBindings.findChildViewById(rootView, id);
      if (adminPwNextButton == null) {
        break missingId;
      }

      id = R.id.adminPwPreviousButton;
      AppCompatButton adminPwPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (adminPwPreviousButton == null) {
        break missingId;
      }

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

      id = R.id.companyPreviousButton;
      AppCompatButton companyPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (companyPreviousButton == null) {
        break missingId;
      }

      // Same pattern as every lookup here: set id, look the view up, and break on null. Adding a
      // view to the layout means adding one such step and one matching constructor argument, in
      // the same position.
      id = R.id.createButton;
      AppCompatButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.currencyEditText;
      EditText currencyEditText = ViewBindings.findChildViewById(rootView, id);
      if (currencyEditText == null) {
        break missingId;
      }

      id = R.id.decimalEditText;
      EditText decimalEditText = ViewBindings.findChildViewById(rootView, id);
      if (decimalEditText == null) {
        break missingId;
      }

      id = R.id.emailCmdLinearLayout;
      LinearLayout emailCmdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailCmdLinearLayout == null) {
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

      id = R.id.emailLinearLayout;
      LinearLayout emailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLinearLayout == null) {
        break missingId;
      }

      id = R.id.emailMessageTextView;
      TextView emailMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailMessageTextView == null) {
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

      id = R.id.keyWordNextButton;
      AppCompatButton keyWordNextButton = ViewBindings.findChildViewById(rootView, id);
      if (keyWordNextButton == null) {
        break missingId;
      }

      id = R.id.keyWordPreviousButton;
      AppCompatButton keyWordPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (keyWordPreviousButton == null) {
        break missingId;
      }

      // The field names may differ from the layout's own structure. Whether a view sits inside
      // mainLinearLayout or elsewhere does not matter, because each lookup searches the whole tree
      // under rootView.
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

      // Last required lookup. Getting past this check means every one of the required views was
      // found.
      id = R.id.waitTextView;
      TextView waitTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitTextView == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after every lookup has succeeded. So a layout that is
      // missing views reports the missing id before any mismatch in the root's type surfaces as a
      // ClassCastException.
      return new AccountCreateActivityBinding((ScrollView) rootView, adminPwCmdLinearLayout,
          adminPwEditText, adminPwErrorTextView, adminPwLinearLayout, adminPwNextButton,
          adminPwPreviousButton, cancelButton, cmdLinearLayout, companyErrorTextView,
          companyLinearLayout, companyNameEditText, companyPreviousButton, createButton,
          currencyEditText, decimalEditText, emailCmdLinearLayout, emailEditText, emailErrorTextView,
          emailLinearLayout, emailMessageTextView, emailNextButton, emailPreviousButton,
          keyWordCmdLinearLayout, keyWordEditText, keyWordErrorTextView, keyWordLinearLayout,
          keyWordNextButton, keyWordPreviousButton, mainLinearLayout, tinEditText, tinErrorTextView,
          tinLabelTextView, tinLinearLayout, tinNextButton, tinRemarqueTextView, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the absent view rather than printing an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception signals a layout that does not match this binding, for example a different
    // layout passed to bind. It is thrown before any binding object exists, so callers never see a
    // partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
