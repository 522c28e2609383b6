/*
 * Wraps the view tree inflated from R.layout.local_setup_activity, whose root is a ScrollView, and
 * exposes each required child as a final field. Callers can then reach switches, buttons, radio
 * buttons and text views without repeated lookups. An instance comes from inflate, which inflates
 * the layout and hands its root to bind, or from calling bind directly on a root the caller
 * already inflated. bind resolves every child before the private constructor runs, so a returned
 * binding never holds a null field. A layout lacking any expected ID makes bind throw rather than
 * return a partial binding.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class LocalSetupActivityBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the root keeps its concrete ScrollView type,
   * which bind enforces by casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton cameraRadioButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final SwitchCompat colorSwitchCompat;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final SwitchCompat importCustomersSwitchCompat;

  @NonNull
  public final SwitchCompat importItemsSwitchCompat;

  @NonNull
  public final SwitchCompat importSuppliersSwitchCompat;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final SwitchCompat pictureSwitchCompat;

  @NonNull
  public final AppCompatButton resetButton;

  @NonNull
  public final LinearLayout resetLinearLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final RadioButton scannerRadioButton;

  @NonNull
  public final SwitchCompat sizeSwitchCompat;

  @NonNull
  public final EditText terminalEditText;

  @NonNull
  public final TextView terminalErrorTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  private LocalSetupActivityBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton cameraRadioButton, @NonNull AppCompatButton cancelButton,
      @NonNull LinearLayout cmdLinearLayout, @NonNull SwitchCompat colorSwitchCompat,
      @NonNull TextView errorTextView, @NonNull SwitchCompat importCustomersSwitchCompat,
      @NonNull SwitchCompat importItemsSwitchCompat,
      @NonNull SwitchCompat importSuppliersSwitchCompat, @NonNull LinearLayout mainLinearLayout,
      @NonNull SwitchCompat pictureSwitchCompat, @NonNull AppCompatButton resetButton,
      @NonNull LinearLayout resetLinearLayout, @NonNull AppCompatButton saveButton,
      @NonNull RadioButton scannerRadioButton, @NonNull SwitchCompat sizeSwitchCompat,
      @NonNull EditText terminalEditText, @NonNull TextView terminalErrorTextView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cameraRadioButton = cameraRadioButton;
    this.cancelButton = cancelButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.colorSwitchCompat = colorSwitchCompat;
    this.errorTextView = errorTextView;
    this.importCustomersSwitchCompat = importCustomersSwitchCompat;
    this.importItemsSwitchCompat = importItemsSwitchCompat;
    this.importSuppliersSwitchCompat = importSuppliersSwitchCompat;
    this.mainLinearLayout = mainLinearLayout;
    this.pictureSwitchCompat = pictureSwitchCompat;
    this.resetButton = resetButton;
    this.resetLinearLayout = resetLinearLayout;
    this.saveButton = saveButton;
    this.scannerRadioButton = scannerRadioButton;
    this.sizeSwitchCompat = sizeSwitchCompat;
    this.terminalEditText = terminalEditText;
    this.terminalErrorTextView = terminalErrorTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Returns the same root passed to bind, narrowed from View to ScrollView as ViewBinding permits,
   * for use wherever the whole screen's view is needed.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied here, so the inflated tree gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static LocalSetupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are built from it. The
   * inflater is told not to attach, and attaching happens below through addView, so bind always
   * receives the layout's own root rather than the parent.
   */
  @NonNull
  public static LocalSetupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_setup_activity, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each expected ID among rootView's descendants with ViewBindings.findChildViewById,
   * which yields null when no such view exists. The labeled block lets any failed lookup jump past
   * the constructor call straight to the error path.
   */
  @NonNull
  public static LocalSetupActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. Because
    // the checks run in this order, a layout missing both cancelButton and saveButton reports
    // cancelButton.
    missingId: {
      id = R.id.cameraRadioButton;
      RadioButton cameraRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraRadioButton == null) {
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

      id = R.id.colorSwitchCompat;
      SwitchCompat colorSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (colorSwitchCompat == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.importCustomersSwitchCompat;
      SwitchCompat importCustomersSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (importCustomersSwitchCompat == null) {
        break missingId;
      }

      id = R.id.importItemsSwitchCompat;
      SwitchCompat importItemsSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (importItemsSwitchCompat == null) {
        break missingId;
      }

      id = R.id.importSuppliersSwitchCompat;
      SwitchCompat importSuppliersSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (importSuppliersSwitchCompat == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.pictureSwitchCompat;
      SwitchCompat pictureSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (pictureSwitchCompat == null) {
        break missingId;
      }

      id = R.id.resetButton;
      AppCompatButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.resetLinearLayout;
      LinearLayout resetLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLinearLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scannerRadioButton;
      RadioButton scannerRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (scannerRadioButton == null) {
        break missingId;
      }

      id = R.id.sizeSwitchCompat;
      SwitchCompat sizeSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (sizeSwitchCompat == null) {
        break missingId;
      }

      id = R.id.terminalEditText;
      EditText terminalEditText = ViewBindings.findChildViewById(rootView, id);
      if (terminalEditText == null) {
        break missingId;
      }

      id = R.id.terminalErrorTextView;
      TextView terminalErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (terminalErrorTextView == null) {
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

      // Reached only when every lookup found its view. The cast assumes the layout root is a
      // ScrollView; a root of another type would throw ClassCastException here instead of the
      // missing-view error.
      return new LocalSetupActivityBinding((ScrollView) rootView, cameraRadioButton, cancelButton,
          cmdLinearLayout, colorSwitchCompat, errorTextView, importCustomersSwitchCompat,
          importItemsSwitchCompat, importSuppliersSwitchCompat, mainLinearLayout,
          pictureSwitchCompat, resetButton, resetLinearLayout, saveButton, scannerRadioButton,
          sizeSwitchCompat, terminalEditText, terminalErrorTextView, waitImageView, waitLinearLayout,
          waitTextView);
    }
    // Turns the numeric ID into its package:type/entry name, for example
    // com.qualador.minigestcom:id/saveButton, so the message names the layout entry that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, surfaces an incomplete layout at once instead of later through a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
