/*
 * Gives typed access to the views of the item_modi_activity layout, whose root is a ScrollView,
 * through twenty-nine final fields. inflate builds the tree from R.layout.item_modi_activity,
 * optionally adds it to a parent, and passes it to bind. bind looks up each id in a fixed order
 * and calls the private constructor only if all are present. When an id is absent, bind leaves its
 * labelled block holding that id and throws a NullPointerException naming it, so no partly filled
 * binding can reach a caller.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class ItemModiActivityBinding implements ViewBinding {

  /**
   * Held privately and returned by getRoot; it is the View handed to bind after a cast, and every
   * other field is a view found beneath it.
   */
  @NonNull private final ScrollView rootView;

  /**
   * All public fields are final and assigned once from bind's results; they are not refreshed if
   * the views under the root are later replaced.
   */
  @NonNull public final AppCompatButton cancelButton;

  @NonNull public final EditText colisageEditText;

  @NonNull public final TextView colisageErrorTextView;

  @NonNull public final EditText dpaEditText;

  @NonNull public final TextView dpaErrorTextView;

  @NonNull public final TextView errorTextView;

  @NonNull public final TextView famErrorTextView;

  @NonNull public final Spinner famSpinner;

  @NonNull public final EditText itemNameEditText;

  @NonNull public final TextView itemNameErrorTextView;

  @NonNull public final LinearLayout mainLinearLayout;

  @NonNull public final AppCompatButton okButton;

  @NonNull public final LinearLayout packLinearLayout;

  @NonNull public final EditText packUnityEditText;

  @NonNull public final TextView packUnityErrorTextView;

  @NonNull public final EditText puHTEditText;

  @NonNull public final TextView puHTErrorTextView;

  @NonNull public final EditText puTTCEditText;

  @NonNull public final EditText refEditText;

  @NonNull public final TextView refErrorTextView;

  @NonNull public final SwitchCompat typeSwitchCompat;

  @NonNull public final TextView unitPriceTextView;

  @NonNull public final EditText unityEditText;

  @NonNull public final TextView unityErrorTextView;

  @NonNull public final EditText vatEditText;

  @NonNull public final TextView vatErrorTextView;

  @NonNull public final ImageView waitImageView;

  @NonNull public final LinearLayout waitLinearLayout;

  @NonNull public final TextView waitTextView;

  /**
   * Private so instances come only from bind, whose checks make every argument non-null. Argument
   * order must match the call in bind exactly: many parameters share the types EditText and
   * TextView, so a swap would still compile and mislabel views.
   */
  private ItemModiActivityBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton cancelButton, @NonNull EditText colisageEditText,
      @NonNull TextView colisageErrorTextView, @NonNull EditText dpaEditText,
      @NonNull TextView dpaErrorTextView, @NonNull TextView errorTextView,
      @NonNull TextView famErrorTextView, @NonNull Spinner famSpinner,
      @NonNull EditText itemNameEditText, @NonNull TextView itemNameErrorTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull AppCompatButton okButton,
      @NonNull LinearLayout packLinearLayout, @NonNull EditText packUnityEditText,
      @NonNull TextView packUnityErrorTextView, @NonNull EditText puHTEditText,
      @NonNull TextView puHTErrorTextView, @NonNull EditText puTTCEditText,
      @NonNull EditText refEditText, @NonNull TextView refErrorTextView,
      @NonNull SwitchCompat typeSwitchCompat, @NonNull TextView unitPriceTextView,
      @NonNull EditText unityEditText, @NonNull TextView unityErrorTextView,
      @NonNull EditText vatEditText, @NonNull TextView vatErrorTextView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.colisageEditText = colisageEditText;
    this.colisageErrorTextView = colisageErrorTextView;
    this.dpaEditText = dpaEditText;
    this.dpaErrorTextView = dpaErrorTextView;
    this.errorTextView = errorTextView;
    this.famErrorTextView = famErrorTextView;
    this.famSpinner = famSpinner;
    this.itemNameEditText = itemNameEditText;
    this.itemNameErrorTextView = itemNameErrorTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.okButton = okButton;
    this.packLinearLayout = packLinearLayout;
    this.packUnityEditText = packUnityEditText;
    this.packUnityErrorTextView = packUnityErrorTextView;
    this.puHTEditText = puHTEditText;
    this.puHTErrorTextView = puHTErrorTextView;
    this.puTTCEditText = puTTCEditText;
    this.refEditText = refEditText;
    this.refErrorTextView = refErrorTextView;
    this.typeSwitchCompat = typeSwitchCompat;
    this.unitPriceTextView = unitPriceTextView;
    this.unityEditText = unityEditText;
    this.unityErrorTextView = unityErrorTextView;
    this.vatEditText = vatEditText;
    this.vatErrorTextView = vatErrorTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView itself, not mainLinearLayout, so a caller that displays the binding
    // shows the whole scrollable tree.
    return rootView;
  }

  @NonNull
  public static ItemModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the new
    // ScrollView itself, and a non-null parent only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.item_modi_activity, parent, false);
    // parent must be non-null when the flag is true. addView is called before bind, so a failing
    // bind leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModiActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field-name order. With dpaEditText and vatEditText both absent, the block
      // is left at dpaEditText, the fourth check, and the remaining twenty-five are skipped, so
      // only the first gap is ever reported.
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.colisageEditText;
      EditText colisageEditText = ViewBindings.findChildViewById(rootView, id);
      if (colisageEditText == null) {
        break missingId;
      }

      id = R.id.colisageErrorTextView;
      TextView colisageErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (colisageErrorTextView == null) {
        break missingId;
      }

      id = R.id.dpaEditText;
      EditText dpaEditText = ViewBindings.findChildViewById(rootView, id);
      if (dpaEditText == null) {
        break missingId;
      }

      id = R.id.dpaErrorTextView;
      TextView dpaErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (dpaErrorTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.famErrorTextView;
      TextView famErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (famErrorTextView == null) {
        break missingId;
      }

      id = R.id.famSpinner;
      // findChildViewById is generic, and the assignment to a Spinner variable casts the result. A
      // view of another class under this id, or a non-SwitchCompat under typeSwitchCompat below,
      // fails with ClassCastException rather than with the missing-view message.
      Spinner famSpinner = ViewBindings.findChildViewById(rootView, id);
      if (famSpinner == null) {
        break missingId;
      }

      id = R.id.itemNameEditText;
      EditText itemNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameEditText == null) {
        break missingId;
      }

      id = R.id.itemNameErrorTextView;
      TextView itemNameErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameErrorTextView == null) {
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

      id = R.id.packLinearLayout;
      LinearLayout packLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (packLinearLayout == null) {
        break missingId;
      }

      id = R.id.packUnityEditText;
      EditText packUnityEditText = ViewBindings.findChildViewById(rootView, id);
      if (packUnityEditText == null) {
        break missingId;
      }

      id = R.id.packUnityErrorTextView;
      TextView packUnityErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (packUnityErrorTextView == null) {
        break missingId;
      }

      id = R.id.puHTEditText;
      EditText puHTEditText = ViewBindings.findChildViewById(rootView, id);
      if (puHTEditText == null) {
        break missingId;
      }

      id = R.id.puHTErrorTextView;
      TextView puHTErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (puHTErrorTextView == null) {
        break missingId;
      }

      id = R.id.puTTCEditText;
      EditText puTTCEditText = ViewBindings.findChildViewById(rootView, id);
      if (puTTCEditText == null) {
        break missingId;
      }

      id = R.id.refEditText;
      EditText refEditText = ViewBindings.findChildViewById(rootView, id);
      if (refEditText == null) {
        break missingId;
      }

      id = R.id.refErrorTextView;
      TextView refErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (refErrorTextView == null) {
        break missingId;
      }

      id = R.id.typeSwitchCompat;
      SwitchCompat typeSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (typeSwitchCompat == null) {
        break missingId;
      }

      id = R.id.unitPriceTextView;
      TextView unitPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceTextView == null) {
        break missingId;
      }

      id = R.id.unityEditText;
      EditText unityEditText = ViewBindings.findChildViewById(rootView, id);
      if (unityEditText == null) {
        break missingId;
      }

      id = R.id.unityErrorTextView;
      TextView unityErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (unityErrorTextView == null) {
        break missingId;
      }

      id = R.id.vatEditText;
      EditText vatEditText = ViewBindings.findChildViewById(rootView, id);
      if (vatEditText == null) {
        break missingId;
      }

      id = R.id.vatErrorTextView;
      TextView vatErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (vatErrorTextView == null) {
        break missingId;
      }

      // The three wait views are checked last; a layout lacking only one of them still fails,
      // after twenty-six successful lookups, so they are as mandatory as the form fields.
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

      // The cast requires a ScrollView root; any other type throws ClassCastException here, after
      // all twenty-nine child lookups have passed. Those twenty-nine views plus the root make the
      // thirty constructor arguments.
      return new ItemModiActivityBinding((ScrollView) rootView, cancelButton, colisageEditText,
          colisageErrorTextView, dpaEditText, dpaErrorTextView, errorTextView, famErrorTextView,
          famSpinner, itemNameEditText, itemNameErrorTextView, mainLinearLayout, okButton,
          packLinearLayout, packUnityEditText, packUnityErrorTextView, puHTEditText, puHTErrorTextView,
          puTTCEditText, refEditText, refErrorTextView, typeSwitchCompat, unitPriceTextView,
          unityEditText, unityErrorTextView, vatEditText, vatErrorTextView, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // The message carries the full resource name, for example
    // "com.qualador.minigestcom:id/cancelButton" when cancelButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract: bind gives back a complete binding or no
    // binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
