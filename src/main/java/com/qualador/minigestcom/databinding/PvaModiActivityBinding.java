/*
 * Wraps a view tree for the pva_modi_activity layout and holds typed references to its 40
 * identified child views, so callers use fields instead of repeated lookups. The two inflate
 * methods build the tree from the layout resource and pass its root to bind. bind does every
 * lookup and either builds the binding or throws. Once built, an instance does not change: all
 * fields are final and set only by the private constructor, which only bind calls. getRoot returns
 * the ScrollView at the top of the tree.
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
 * Implements ViewBinding so generic code can reach the root through getRoot, while each public
 * field is one view found by id beneath that root.
 */
public final class PvaModiActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields keep the casing of their layout ids, so this one starts with a capital letter unlike
   * the rest. Like every view field it is non-null, because bind throws before construction when
   * any id is absent.
   */
  @NonNull
  public final TextView PackTextView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final LinearLayout addReplaceLayout;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final LinearLayout barcodeLinearLayout;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final LinearLayout cameraLinearLayout;

  /**
   * Declared as a SurfaceView, so the view with this id must be one. Otherwise the typed lookup in
   * bind fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final SurfaceView cameraSurfaceView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView colorSizeLabelTextView;

  @NonNull
  public final LinearLayout colorSizeLinearLayout;

  @NonNull
  public final TextView colorSizeTextView;

  @NonNull
  public final TextView deletePackTextView;

  @NonNull
  public final TextView deleteQteTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final EditText inputBarcodeEditText;

  @NonNull
  public final LinearLayout inputBarcodeLinearLayout;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton noBarcodeButton;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final EditText packEditText;

  @NonNull
  public final LinearLayout packLinearLayout;

  @NonNull
  public final ImageView promoImageView;

  @NonNull
  public final EditText qtyEditText;

  @NonNull
  public final TextView qtyTextView;

  @NonNull
  public final TextView refTextView;

  @NonNull
  public final AppCompatButton replaceButton;

  @NonNull
  public final AppCompatButton scanButton;

  @NonNull
  public final LinearLayout scanInputLinearLayout;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final LinearLayout skuLinearLayout;

  @NonNull
  public final TextView skuTextView;

  @NonNull
  public final TextView totalPriceTextView;

  @NonNull
  public final TextView unitPriceTextView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private, so bind is the only way to create an instance. It stores the references without
   * checking them, since bind has already rejected nulls. Argument order matches field order, and
   * bind follows that order when calling it.
   */
  private PvaModiActivityBinding(@NonNull ScrollView rootView, @NonNull TextView PackTextView,
      @NonNull AppCompatButton addButton, @NonNull LinearLayout addReplaceLayout,
      @NonNull TextView alertTextView, @NonNull LinearLayout barcodeLinearLayout,
      @NonNull TextView barcodeTextView, @NonNull LinearLayout cameraLinearLayout,
      @NonNull SurfaceView cameraSurfaceView, @NonNull AppCompatButton cancelButton,
      @NonNull TextView colorSizeLabelTextView, @NonNull LinearLayout colorSizeLinearLayout,
      @NonNull TextView colorSizeTextView, @NonNull TextView deletePackTextView,
      @NonNull TextView deleteQteTextView, @NonNull TextView errorTextView,
      @NonNull EditText inputBarcodeEditText, @NonNull LinearLayout inputBarcodeLinearLayout,
      @NonNull ImageView itemImageView, @NonNull TextView itemNameTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull AppCompatButton noBarcodeButton,
      @NonNull AppCompatButton okButton, @NonNull EditText packEditText,
      @NonNull LinearLayout packLinearLayout, @NonNull ImageView promoImageView,
      @NonNull EditText qtyEditText, @NonNull TextView qtyTextView, @NonNull TextView refTextView,
      @NonNull AppCompatButton replaceButton, @NonNull AppCompatButton scanButton,
      @NonNull LinearLayout scanInputLinearLayout, @NonNull AppCompatButton searchButton,
      @NonNull LinearLayout skuLinearLayout, @NonNull TextView skuTextView,
      @NonNull TextView totalPriceTextView, @NonNull TextView unitPriceTextView,
      @NonNull TextView userNameTextView, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.PackTextView = PackTextView;
    this.addButton = addButton;
    this.addReplaceLayout = addReplaceLayout;
    this.alertTextView = alertTextView;
    this.barcodeLinearLayout = barcodeLinearLayout;
    this.barcodeTextView = barcodeTextView;
    this.cameraLinearLayout = cameraLinearLayout;
    this.cameraSurfaceView = cameraSurfaceView;
    this.cancelButton = cancelButton;
    this.colorSizeLabelTextView = colorSizeLabelTextView;
    this.colorSizeLinearLayout = colorSizeLinearLayout;
    this.colorSizeTextView = colorSizeTextView;
    this.deletePackTextView = deletePackTextView;
    this.deleteQteTextView = deleteQteTextView;
    this.errorTextView = errorTextView;
    this.inputBarcodeEditText = inputBarcodeEditText;
    this.inputBarcodeLinearLayout = inputBarcodeLinearLayout;
    this.itemImageView = itemImageView;
    this.itemNameTextView = itemNameTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.noBarcodeButton = noBarcodeButton;
    this.okButton = okButton;
    this.packEditText = packEditText;
    this.packLinearLayout = packLinearLayout;
    this.promoImageView = promoImageView;
    this.qtyEditText = qtyEditText;
    this.qtyTextView = qtyTextView;
    this.refTextView = refTextView;
    this.replaceButton = replaceButton;
    this.scanButton = scanButton;
    this.scanInputLinearLayout = scanInputLinearLayout;
    this.searchButton = searchButton;
    this.skuLinearLayout = skuLinearLayout;
    this.skuTextView = skuTextView;
    this.totalPriceTextView = totalPriceTextView;
    this.unitPriceTextView = unitPriceTextView;
    this.userNameTextView = userNameTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Returns the same ScrollView on each call; the narrower return type spares callers a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params derived from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static PvaModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. Passing attachToParent true with a null
   * parent throws a NullPointerException at addView.
   */
  @NonNull
  public static PvaModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.pva_modi_activity, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after any existing children of parent.
      parent.addView(root);
    }
    // Any mismatch between this layout and the expected ids surfaces here as an exception, not
    // later when a field is used.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and returns a binding only when all 40 are found.
   * rootView may come from inflate or from any already inflated tree that contains these ids.
   */
  @NonNull
  public static PvaModiActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // The labelled block replaces 40 nested ifs: each null lookup breaks straight to the throw
    // below, while the success path returns from inside the block and never reaches it.
    missingId: {
      id = R.id.PackTextView;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // the first child subtree holding the id wins when ids repeat. A root that is not a
      // ViewGroup finds nothing, so PackTextView would be the id reported.
      TextView PackTextView = ViewBindings.findChildViewById(rootView, id);
      if (PackTextView == null) {
        break missingId;
      }

      // Lookups run in the same alphabetical order as the fields, and only the first missing view
      // is reported. For example, with both addButton and waitTextView absent, the message names
      // addButton.
      id = R.id.addButton;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addReplaceLayout;
      LinearLayout addReplaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (addReplaceLayout == null) {
        break missingId;
      }

      id = R.id.alertTextView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.barcodeLinearLayout;
      LinearLayout barcodeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLinearLayout == null) {
        break missingId;
      }

      id = R.id.barcodeTextView;
      TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.cameraLinearLayout;
      LinearLayout cameraLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLinearLayout == null) {
        break missingId;
      }

      id = R.id.cameraSurfaceView;
      SurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.colorSizeLabelTextView;
      TextView colorSizeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorSizeLabelTextView == null) {
        break missingId;
      }

      id = R.id.colorSizeLinearLayout;
      LinearLayout colorSizeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorSizeLinearLayout == null) {
        break missingId;
      }

      id = R.id.colorSizeTextView;
      TextView colorSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorSizeTextView == null) {
        break missingId;
      }

      id = R.id.deletePackTextView;
      TextView deletePackTextView = ViewBindings.findChildViewById(rootView, id);
      if (deletePackTextView == null) {
        break missingId;
      }

      id = R.id.deleteQteTextView;
      TextView deleteQteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteQteTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.inputBarcodeEditText;
      // The generic lookup casts to the assigned type, and EditText extends TextView but not the
      // reverse. So a plain TextView carrying this id throws a ClassCastException here instead of
      // breaking out.
      EditText inputBarcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputBarcodeEditText == null) {
        break missingId;
      }

      id = R.id.inputBarcodeLinearLayout;
      LinearLayout inputBarcodeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputBarcodeLinearLayout == null) {
        break missingId;
      }

      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.noBarcodeButton;
      // AppCompatButton is required. A view declared as a plain Button passes only if the inflater
      // used substitutes AppCompatButton for it; otherwise the cast fails.
      AppCompatButton noBarcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (noBarcodeButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.packEditText;
      EditText packEditText = ViewBindings.findChildViewById(rootView, id);
      if (packEditText == null) {
        break missingId;
      }

      id = R.id.packLinearLayout;
      LinearLayout packLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (packLinearLayout == null) {
        break missingId;
      }

      id = R.id.promoImageView;
      ImageView promoImageView = ViewBindings.findChildViewById(rootView, id);
      if (promoImageView == null) {
        break missingId;
      }

      id = R.id.qtyEditText;
      EditText qtyEditText = ViewBindings.findChildViewById(rootView, id);
      if (qtyEditText == null) {
        break missingId;
      }

      id = R.id.qtyTextView;
      TextView qtyTextView = ViewBindings.findChildViewById(rootView, id);
      if (qtyTextView == null) {
        break missingId;
      }

      id = R.id.refTextView;
      TextView refTextView = ViewBindings.findChildViewById(rootView, id);
      if (refTextView == null) {
        break missingId;
      }

      id = R.id.replaceButton;
      AppCompatButton replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      id = R.id.scanButton;
      AppCompatButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scanInputLinearLayout;
      LinearLayout scanInputLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanInputLinearLayout == null) {
        break missingId;
      }

      id = R.id.searchButton;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.skuLinearLayout;
      LinearLayout skuLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLinearLayout == null) {
        break missingId;
      }

      id = R.id.skuTextView;
      TextView skuTextView = ViewBindings.findChildViewById(rootView, id);
      if (skuTextView == null) {
        break missingId;
      }

      id = R.id.totalPriceTextView;
      TextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      id = R.id.unitPriceTextView;
      TextView unitPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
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

      // Last required view: passing this check means all 40 lookups succeeded.
      id = R.id.waitTextView;
      TextView waitTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitTextView == null) {
        break missingId;
      }

      // The root cast comes after all child lookups. A tree with the right ids under a root that
      // is not a ScrollView therefore fails here with a ClassCastException, not with the
      // missing-view message.
      return new PvaModiActivityBinding((ScrollView) rootView, PackTextView, addButton,
          addReplaceLayout, alertTextView, barcodeLinearLayout, barcodeTextView, cameraLinearLayout,
          cameraSurfaceView, cancelButton, colorSizeLabelTextView, colorSizeLinearLayout,
          colorSizeTextView, deletePackTextView, deleteQteTextView, errorTextView,
          inputBarcodeEditText, inputBarcodeLinearLayout, itemImageView, itemNameTextView,
          mainLinearLayout, noBarcodeButton, okButton, packEditText, packLinearLayout,
          promoImageView, qtyEditText, qtyTextView, refTextView, replaceButton, scanButton,
          scanInputLinearLayout, searchButton, skuLinearLayout, skuTextView, totalPriceTextView,
          unitPriceTextView, userNameTextView, waitImageView, waitLinearLayout, waitTextView);
    }
    // Reached only by a break, when id holds the missing view's id. getResourceName renders it as
    // package:type/entry, so a missing qtyEditText yields a message ending in id/qtyEditText.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
