/*
 * Ties the views of the user_modi_activity layout to typed fields, so calling code can reach them
 * without its own lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up each of the 26 required child views by ID and builds an instance
 * only when every one is found; otherwise it throws a NullPointerException that names the first ID
 * it could not find. The root must be a ScrollView, and because the private constructor sets every
 * field once, each binding refers to exactly one view tree.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class UserModiActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ScrollView because bind casts the root
   * to that class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is final and non-null once an instance exists, because bind returns
   * nothing when any lookup fails, so callers can use these fields without null checks.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final SwitchCompat customerSwitchCompat;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final SwitchCompat inventorySwitchCompat;

  @NonNull
  public final SwitchCompat itemSwitchCompat;

  @NonNull
  public final SwitchCompat locateItemSwitchCompat;

  @NonNull
  public final EditText loginEditText;

  @NonNull
  public final TextView loginErrorTextView;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final EditText pinCodeEditText;

  @NonNull
  public final TextView pinCodeErrorTextView;

  @NonNull
  public final TextView pinCodeTextView;

  @NonNull
  public final SwitchCompat purchaseSwitchCompat;

  @NonNull
  public final SwitchCompat saleSwitchCompat;

  @NonNull
  public final SwitchCompat setupSwitchCompat;

  @NonNull
  public final SwitchCompat supplierSwitchCompat;

  @NonNull
  public final SwitchCompat transfertSwitchCompat;

  @NonNull
  public final EditText userNameEditText;

  @NonNull
  public final TextView userNameErrorTextView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final SwitchCompat userSwitchCompat;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Reached only from bind. Many parameters share a type (ten SwitchCompat, nine TextView), so
   * swapping two same-typed arguments in the call from bind would still compile but wire the wrong
   * view to a field; keep the argument order in bind matched to this list.
   */
  private UserModiActivityBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton cancelButton,
      @NonNull SwitchCompat customerSwitchCompat, @NonNull TextView errorTextView,
      @NonNull SwitchCompat inventorySwitchCompat, @NonNull SwitchCompat itemSwitchCompat,
      @NonNull SwitchCompat locateItemSwitchCompat, @NonNull EditText loginEditText,
      @NonNull TextView loginErrorTextView, @NonNull TextView loginTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull AppCompatButton okButton,
      @NonNull EditText pinCodeEditText, @NonNull TextView pinCodeErrorTextView,
      @NonNull TextView pinCodeTextView, @NonNull SwitchCompat purchaseSwitchCompat,
      @NonNull SwitchCompat saleSwitchCompat, @NonNull SwitchCompat setupSwitchCompat,
      @NonNull SwitchCompat supplierSwitchCompat, @NonNull SwitchCompat transfertSwitchCompat,
      @NonNull EditText userNameEditText, @NonNull TextView userNameErrorTextView,
      @NonNull TextView userNameTextView, @NonNull SwitchCompat userSwitchCompat,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.customerSwitchCompat = customerSwitchCompat;
    this.errorTextView = errorTextView;
    this.inventorySwitchCompat = inventorySwitchCompat;
    this.itemSwitchCompat = itemSwitchCompat;
    this.locateItemSwitchCompat = locateItemSwitchCompat;
    this.loginEditText = loginEditText;
    this.loginErrorTextView = loginErrorTextView;
    this.loginTextView = loginTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.okButton = okButton;
    this.pinCodeEditText = pinCodeEditText;
    this.pinCodeErrorTextView = pinCodeErrorTextView;
    this.pinCodeTextView = pinCodeTextView;
    this.purchaseSwitchCompat = purchaseSwitchCompat;
    this.saleSwitchCompat = saleSwitchCompat;
    this.setupSwitchCompat = setupSwitchCompat;
    this.supplierSwitchCompat = supplierSwitchCompat;
    this.transfertSwitchCompat = transfertSwitchCompat;
    this.userNameEditText = userNameEditText;
    this.userNameErrorTextView = userNameErrorTextView;
    this.userNameTextView = userNameTextView;
    this.userSwitchCompat = userSwitchCompat;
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
  public static UserModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false instead of attachToParent because LayoutInflater returns the parent, not the
    // layout's root, when asked to attach; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.user_modi_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserModiActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup is still readable after a
    // break.
    int id;
    // Each break leaves this block with id holding the ID that was just tried, so the first absent
    // view, in the order below, is the one reported.
    missingId: {
      // Example: if loginEditText is absent, the first six lookups succeed, id is set to
      // R.id.loginEditText on the seventh, the null check breaks out, and the exception names that
      // ID.
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.customerSwitchCompat;
      SwitchCompat customerSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (customerSwitchCompat == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.inventorySwitchCompat;
      SwitchCompat inventorySwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (inventorySwitchCompat == null) {
        break missingId;
      }

      id = R.id.itemSwitchCompat;
      SwitchCompat itemSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchCompat == null) {
        break missingId;
      }

      id = R.id.locateItemSwitchCompat;
      SwitchCompat locateItemSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (locateItemSwitchCompat == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      EditText loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.loginErrorTextView;
      TextView loginErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorTextView == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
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

      id = R.id.pinCodeErrorTextView;
      TextView pinCodeErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeErrorTextView == null) {
        break missingId;
      }

      id = R.id.pinCodeTextView;
      TextView pinCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeTextView == null) {
        break missingId;
      }

      id = R.id.purchaseSwitchCompat;
      SwitchCompat purchaseSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSwitchCompat == null) {
        break missingId;
      }

      id = R.id.saleSwitchCompat;
      SwitchCompat saleSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (saleSwitchCompat == null) {
        break missingId;
      }

      id = R.id.setupSwitchCompat;
      SwitchCompat setupSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (setupSwitchCompat == null) {
        break missingId;
      }

      id = R.id.supplierSwitchCompat;
      SwitchCompat supplierSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (supplierSwitchCompat == null) {
        break missingId;
      }

      id = R.id.transfertSwitchCompat;
      SwitchCompat transfertSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (transfertSwitchCompat == null) {
        break missingId;
      }

      id = R.id.userNameEditText;
      EditText userNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      id = R.id.userNameErrorTextView;
      TextView userNameErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameErrorTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.userSwitchCompat;
      SwitchCompat userSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (userSwitchCompat == null) {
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

      // Reached only after all 26 lookups succeed; the cast throws ClassCastException if the
      // passed root is not a ScrollView.
      return new UserModiActivityBinding((ScrollView) rootView, cancelButton, customerSwitchCompat,
          errorTextView, inventorySwitchCompat, itemSwitchCompat, locateItemSwitchCompat,
          loginEditText, loginErrorTextView, loginTextView, mainLinearLayout, okButton,
          pinCodeEditText, pinCodeErrorTextView, pinCodeTextView, purchaseSwitchCompat,
          saleSwitchCompat, setupSwitchCompat, supplierSwitchCompat, transfertSwitchCompat,
          userNameEditText, userNameErrorTextView, userNameTextView, userSwitchCompat, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // getResourceName gives the full "package:type/name" form, for example
    // "com.qualador.minigestcom:id/okButton". This reads far better in a crash log than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local share the name missingId, which Java allows because labels live in
    // a separate namespace; the unchecked exception stops binding with the named ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
