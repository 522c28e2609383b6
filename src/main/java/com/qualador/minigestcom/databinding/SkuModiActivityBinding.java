/*
 * Binds the views of the R.layout.sku_modi_activity hierarchy to typed public final fields, so
 * callers can reach them without repeated findViewById calls. That hierarchy has a ScrollView root
 * and 24 required child views. Callers either use one of the inflate overloads, which end in bind,
 * or pass a root they inflated themselves straight to bind. bind looks up every child ID in a
 * fixed order and builds the object only when all of them exist, so no field of an instance is
 * ever null. An instance holds only these references and does not change after construction.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class SkuModiActivityBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; it is kept private and exposed only through getRoot, which
   * returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final LinearLayout cameraLinearLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final Spinner colorSpinner;

  @NonNull
  public final TextView errorTextView;

  /**
   * Field names follow the view IDs with the underscore dropped, so R.id.itemHT_EditText is held
   * in itemHTEditText and R.id.itemTTC_EditText in itemTTCEditText; the same holds for the two
   * price fields below.
   */
  @NonNull
  public final EditText itemHTEditText;

  @NonNull
  public final EditText itemTTCEditText;

  @NonNull
  public final TextView itemTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton noColorButton;

  @NonNull
  public final AppCompatButton noSizeButton;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final TextView priceErrorTextView;

  @NonNull
  public final EditText priceHTEditText;

  @NonNull
  public final EditText priceTTCEditText;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView promoTextView;

  @NonNull
  public final Spinner sizeSpinner;

  @NonNull
  public final EditText skuEditText;

  @NonNull
  public final TextView skuErrorTextView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private, so bind is the only way to build an instance; it stores the arguments as given and
   * does no checks of its own, relying on bind to have rejected every null view first.
   */
  private SkuModiActivityBinding(@NonNull ScrollView rootView, @NonNull ImageView cameraImageView,
      @NonNull LinearLayout cameraLinearLayout, @NonNull AppCompatButton cancelButton,
      @NonNull Spinner colorSpinner, @NonNull TextView errorTextView,
      @NonNull EditText itemHTEditText, @NonNull EditText itemTTCEditText,
      @NonNull TextView itemTextView, @NonNull LinearLayout mainLinearLayout,
      @NonNull AppCompatButton noColorButton, @NonNull AppCompatButton noSizeButton,
      @NonNull AppCompatButton okButton, @NonNull TextView priceErrorTextView,
      @NonNull EditText priceHTEditText, @NonNull EditText priceTTCEditText,
      @NonNull TextView priceTextView, @NonNull TextView promoTextView,
      @NonNull Spinner sizeSpinner, @NonNull EditText skuEditText,
      @NonNull TextView skuErrorTextView, @NonNull SurfaceView surfaceView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cameraImageView = cameraImageView;
    this.cameraLinearLayout = cameraLinearLayout;
    this.cancelButton = cancelButton;
    this.colorSpinner = colorSpinner;
    this.errorTextView = errorTextView;
    this.itemHTEditText = itemHTEditText;
    this.itemTTCEditText = itemTTCEditText;
    this.itemTextView = itemTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.noColorButton = noColorButton;
    this.noSizeButton = noSizeButton;
    this.okButton = okButton;
    this.priceErrorTextView = priceErrorTextView;
    this.priceHTEditText = priceHTEditText;
    this.priceTTCEditText = priceTTCEditText;
    this.priceTextView = priceTextView;
    this.promoTextView = promoTextView;
    this.sizeSpinner = sizeSpinner;
    this.skuEditText = skuEditText;
    this.skuErrorTextView = skuErrorTextView;
    this.surfaceView = surfaceView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Satisfies ViewBinding with a covariant ScrollView return type, so callers can use the root as
   * a ScrollView without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attachment; with a null parent
   * the inflater builds no layout parameters for the root.
   */
  @NonNull
  public static SkuModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.sku_modi_activity and binds the result; parent, when given, supplies layout
   * parameters for the root, and attachToParent decides whether the root is also added to it.
   */
  @NonNull
  public static SkuModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the call returns the layout root itself rather than
    // parent, which is what bind needs; attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.sku_modi_activity, parent, false);
    // With attachToParent true and a null parent this fails with a NullPointerException from
    // parent.addView; the root is added before bind checks its children, so a later missing-view
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuModiActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup a single exit: each check breaks out with id
    // still holding the ID that was not found, and only the return inside the block leaves without
    // an error.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the first one in this order is reported.
      id = R.id.cameraImageView;
      // findChildViewById searches the views inside rootView and returns null when none of them
      // has the ID; the check below turns that null into a failure.
      ImageView cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.cameraLinearLayout;
      LinearLayout cameraLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLinearLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.colorSpinner;
      Spinner colorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (colorSpinner == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.itemHT_EditText;
      EditText itemHTEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemHTEditText == null) {
        break missingId;
      }

      id = R.id.itemTTC_EditText;
      EditText itemTTCEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemTTCEditText == null) {
        break missingId;
      }

      id = R.id.itemTextView;
      TextView itemTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.noColorButton;
      AppCompatButton noColorButton = ViewBindings.findChildViewById(rootView, id);
      if (noColorButton == null) {
        break missingId;
      }

      id = R.id.noSizeButton;
      AppCompatButton noSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (noSizeButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.priceErrorTextView;
      TextView priceErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceErrorTextView == null) {
        break missingId;
      }

      id = R.id.priceHT_EditText;
      EditText priceHTEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceHTEditText == null) {
        break missingId;
      }

      id = R.id.priceTTC_EditText;
      EditText priceTTCEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceTTCEditText == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.promoTextView;
      TextView promoTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoTextView == null) {
        break missingId;
      }

      id = R.id.sizeSpinner;
      Spinner sizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sizeSpinner == null) {
        break missingId;
      }

      id = R.id.skuEditText;
      EditText skuEditText = ViewBindings.findChildViewById(rootView, id);
      if (skuEditText == null) {
        break missingId;
      }

      id = R.id.skuErrorTextView;
      TextView skuErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (skuErrorTextView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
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

      // The cast runs only after all 24 children are found; a root that is not a ScrollView fails
      // here with a ClassCastException instead of the missing-view message.
      return new SkuModiActivityBinding((ScrollView) rootView, cameraImageView, cameraLinearLayout,
          cancelButton, colorSpinner, errorTextView, itemHTEditText, itemTTCEditText, itemTextView,
          mainLinearLayout, noColorButton, noSizeButton, okButton, priceErrorTextView,
          priceHTEditText, priceTTCEditText, priceTextView, promoTextView, sizeSpinner, skuEditText,
          skuErrorTextView, surfaceView, waitImageView, waitLinearLayout, waitTextView);
    }
    // Turns the failed ID into its resource name for the message; for example, if only
    // cameraLinearLayout is absent, id is R.id.cameraLinearLayout and the name ends in
    // id/cameraLinearLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with a NullPointerException and nothing is returned, so
    // callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
