/*
 * Binds the barcode_modi_activity layout to typed fields so callers can use its views without
 * repeated lookups. Either inflate method builds the view tree from that layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and hands them all to the
 * private constructor. If any child is absent, bind throws instead of returning a partial object,
 * so a returned instance always has every field set, and those references never change afterwards.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

/**
 * Each instance wraps exactly one inflated tree: twenty required child views plus the ScrollView
 * root, all fixed for the object's life.
 */
public final class BarcodeModiActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is ScrollView because bind casts
   * the root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText barcodeEditText;

  @NonNull
  public final TextView barcodeErrorTextView;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final LinearLayout cameraLinearLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView errorTextView;

  /**
   * Comes from R.id.itemHT_EditText; the underscore in the resource id is dropped from the field
   * name, as for itemTTCEditText, priceHTEditText and priceTTCEditText, so search the layout by
   * the id form.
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
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is a view already
   * found under rootView and no checks are needed here.
   */
  private BarcodeModiActivityBinding(@NonNull ScrollView rootView, @NonNull EditText barcodeEditText,
      @NonNull TextView barcodeErrorTextView, @NonNull ImageView cameraImageView,
      @NonNull LinearLayout cameraLinearLayout, @NonNull AppCompatButton cancelButton,
      @NonNull TextView errorTextView, @NonNull EditText itemHTEditText,
      @NonNull EditText itemTTCEditText, @NonNull TextView itemTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull AppCompatButton okButton,
      @NonNull TextView priceErrorTextView, @NonNull EditText priceHTEditText,
      @NonNull EditText priceTTCEditText, @NonNull TextView priceTextView,
      @NonNull TextView promoTextView, @NonNull SurfaceView surfaceView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.barcodeEditText = barcodeEditText;
    this.barcodeErrorTextView = barcodeErrorTextView;
    this.cameraImageView = cameraImageView;
    this.cameraLinearLayout = cameraLinearLayout;
    this.cancelButton = cancelButton;
    this.errorTextView = errorTextView;
    this.itemHTEditText = itemHTEditText;
    this.itemTTCEditText = itemTTCEditText;
    this.itemTextView = itemTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.okButton = okButton;
    this.priceErrorTextView = priceErrorTextView;
    this.priceHTEditText = priceHTEditText;
    this.priceTTCEditText = priceTTCEditText;
    this.priceTextView = priceTextView;
    this.promoTextView = promoTextView;
    this.surfaceView = surfaceView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Returns the ScrollView given to the constructor; every other field is a view found beneath it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; because binding comes after attaching, a missing
   * view still throws even though root may already sit inside parent.
   */
  @NonNull
  public static BarcodeModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent is passed only so LayoutInflater can give root layout
    // parameters suited to that container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.barcode_modi_activity, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, not only one from inflate; rootView must be a ScrollView
   * holding every required id, otherwise this throws NullPointerException for a missing child or
   * ClassCastException at the final cast.
   */
  @NonNull
  public static BarcodeModiActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Leaving this block by break skips the return, so control falls through to the error path
    // with id still set to the lookup that failed.
    missingId: {
      // id is written before each lookup, so at a break it names exactly the view not found; the
      // order of these steps decides which id is reported, e.g. with both barcodeEditText and
      // okButton absent only barcodeEditText is named.
      id = R.id.barcodeEditText;
      EditText barcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeEditText == null) {
        break missingId;
      }

      id = R.id.barcodeErrorTextView;
      TextView barcodeErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeErrorTextView == null) {
        break missingId;
      }

      id = R.id.cameraImageView;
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

      // Reached only when all twenty lookups returned views; the root's class is checked last, so
      // a wrong root type with every child present throws ClassCastException here.
      return new BarcodeModiActivityBinding((ScrollView) rootView, barcodeEditText,
          barcodeErrorTextView, cameraImageView, cameraLinearLayout, cancelButton, errorTextView,
          itemHTEditText, itemTTCEditText, itemTextView, mainLinearLayout, okButton,
          priceErrorTextView, priceHTEditText, priceTTCEditText, priceTextView, promoTextView,
          surfaceView, waitImageView, waitLinearLayout, waitTextView);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, for example
    // com.qualador.minigestcom:id/okButton when okButton is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so it points straight to the layout entry that
    // lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
