/*
 * Gives typed, non-null references to the views of the pack_modi_activity layout, whose root is a
 * ScrollView. Callers get an instance in one of two ways: they call inflate to build the layout
 * from an inflater, or they call bind on a view tree that already exists. Both paths end in bind.
 * bind looks up each required child by id in a fixed order and throws on the first one that is
 * absent, so a returned binding never holds a null view. Nothing changes after construction: every
 * field is final and is set once by the private constructor.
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

public final class PackModiActivityBinding implements ViewBinding {
  /**
   * The layout's own root, handed back by getRoot. bind casts the view it receives to ScrollView,
   * so a root of any other type fails there with ClassCastException.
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
  public final EditText qtyEditText;

  @NonNull
  public final TextView qtyErrorTextView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final EditText totalEditText;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view. It
   * checks nothing itself and just stores the references in bind's lookup order.
   */
  private PackModiActivityBinding(@NonNull ScrollView rootView, @NonNull EditText barcodeEditText,
      @NonNull TextView barcodeErrorTextView, @NonNull ImageView cameraImageView,
      @NonNull LinearLayout cameraLinearLayout, @NonNull AppCompatButton cancelButton,
      @NonNull TextView errorTextView, @NonNull EditText itemHTEditText,
      @NonNull EditText itemTTCEditText, @NonNull TextView itemTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull AppCompatButton okButton,
      @NonNull TextView priceErrorTextView, @NonNull EditText priceHTEditText,
      @NonNull EditText priceTTCEditText, @NonNull TextView priceTextView,
      @NonNull TextView promoTextView, @NonNull EditText qtyEditText,
      @NonNull TextView qtyErrorTextView, @NonNull SurfaceView surfaceView,
      @NonNull EditText totalEditText, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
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
    this.qtyEditText = qtyEditText;
    this.qtyErrorTextView = qtyErrorTextView;
    this.surfaceView = surfaceView;
    this.totalEditText = totalEditText;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Returns the root as a ScrollView rather than a plain View, so callers can use scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static PackModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for two things: it supplies layout params while inflating, and it receives
   * the root when attachToParent is true.
   */
  @NonNull
  public static PackModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's root rather than the parent, which
    // is the view bind must receive. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.pack_modi_activity, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws, the inflated root is already added to parent.
    return bind(root);
  }

  /**
   * Works through the required views one by one and builds the binding only when all are found.
   * The first absent id stops the search, and the views after it are never looked up.
   */
  @NonNull
  public static PackModiActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw. Reaching
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.barcodeEditText;
      // The lookup searches the views under rootView, and the result is typed by the variable it
      // is assigned to. A view of another class registered under this id therefore fails with
      // ClassCastException rather than returning null.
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

      // The resource id keeps an underscore (itemHT_EditText) that the field name drops.
      // itemTTC_EditText, priceHT_EditText and priceTTC_EditText follow the same pattern.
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

      id = R.id.qtyEditText;
      EditText qtyEditText = ViewBindings.findChildViewById(rootView, id);
      if (qtyEditText == null) {
        break missingId;
      }

      id = R.id.qtyErrorTextView;
      TextView qtyErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (qtyErrorTextView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.totalEditText;
      EditText totalEditText = ViewBindings.findChildViewById(rootView, id);
      if (totalEditText == null) {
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

      // Reached only when all lookups returned non-null.
      return new PackModiActivityBinding((ScrollView) rootView, barcodeEditText,
          barcodeErrorTextView, cameraImageView, cameraLinearLayout, cancelButton, errorTextView,
          itemHTEditText, itemTTCEditText, itemTextView, mainLinearLayout, okButton,
          priceErrorTextView, priceHTEditText, priceTTCEditText, priceTextView, promoTextView,
          qtyEditText, qtyErrorTextView, surfaceView, totalEditText, waitImageView, waitLinearLayout,
          waitTextView);
    }
    // id still holds the id of the lookup that failed. For example, if cameraImageView is absent,
    // barcodeEditText and barcodeErrorTextView pass, id is left at R.id.cameraImageView, and
    // getResourceName yields that entry's full name in the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the numeric id, so the missing view can be
    // traced straight back to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
