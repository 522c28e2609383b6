/*
 * Holds typed references to the ScrollView root and to 41 child views of the item_scan_activity
 * layout, each found by id. Callers get an instance either from inflate, which inflates the layout
 * and passes the new root to bind, or by calling bind on a view tree that is already inflated.
 * bind looks up every child in a fixed order and hands all of them to the private constructor. If
 * any lookup fails, bind stops at that id and throws, so a binding that is returned never holds a
 * null field. Every field is final, so an instance cannot change after it is built.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

/**
 * A view binding for the item_scan_activity layout file.
 */
public final class ItemScanActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its ScrollView type depends on the cast in bind,
   * which only succeeds when the layout's top-level view is a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below holds the view whose id in item_scan_activity has the same name as the
   * field, with one exception: stockListView comes from the id stock_ListView. Each field is set
   * once, by the constructor, from the view that bind found.
   */
  @NonNull
  public final CardView barcodeCardView;

  @NonNull
  public final TextView barcodeLabelTextView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final LinearLayout cameraLinearLayout;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout imageLinearLayout;

  @NonNull
  public final EditText inputBarcodeEditText;

  @NonNull
  public final LinearLayout inputFindLinearLayout;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final AppCompatButton itemButton;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final CardView itemNameCardView;

  @NonNull
  public final TextView itemNameLabelTextView;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final TextView itemSkuLabelTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView promoFirstDateTextView;

  @NonNull
  public final ImageView promoImageView;

  @NonNull
  public final TextView promoLastDateTextView;

  @NonNull
  public final LinearLayout promoLinearLayout;

  @NonNull
  public final TextView promoTtcTextView;

  @NonNull
  public final CardView refCardView;

  @NonNull
  public final TextView refLabelTextView;

  @NonNull
  public final TextView refTextView;

  @NonNull
  public final AppCompatButton scanButton;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final CardView skuCardView;

  @NonNull
  public final TextView skuCodeTextView;

  @NonNull
  public final LinearLayout stockLinearLayout;

  /**
   * Filled from R.id.stock_ListView, not from an id named stockListView. Renaming either the id or
   * the field means changing the lookup in bind as well.
   */
  @NonNull
  public final ListView stockListView;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView ttcLabelTextView;

  @NonNull
  public final LinearLayout ttcLinearLayout;

  @NonNull
  public final TextView ttcTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Only bind calls this constructor, and bind checks every argument for null beforehand. The
   * parameter order has to match the argument order in bind's call, because several neighbouring
   * parameters share a type. For example, swapping two TextView arguments would still compile but
   * would wire the wrong views.
   */
  private ItemScanActivityBinding(@NonNull ScrollView rootView, @NonNull CardView barcodeCardView,
      @NonNull TextView barcodeLabelTextView, @NonNull TextView barcodeTextView,
      @NonNull LinearLayout cameraLinearLayout, @NonNull AppCompatButton closeButton,
      @NonNull LinearLayout cmdLinearLayout, @NonNull TextView errorTextView,
      @NonNull LinearLayout imageLinearLayout, @NonNull EditText inputBarcodeEditText,
      @NonNull LinearLayout inputFindLinearLayout, @NonNull LinearLayout inputLayout,
      @NonNull AppCompatButton itemButton, @NonNull ImageView itemImageView,
      @NonNull CardView itemNameCardView, @NonNull TextView itemNameLabelTextView,
      @NonNull TextView itemNameTextView, @NonNull TextView itemSkuLabelTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull AppCompatButton nextButton,
      @NonNull TextView promoFirstDateTextView, @NonNull ImageView promoImageView,
      @NonNull TextView promoLastDateTextView, @NonNull LinearLayout promoLinearLayout,
      @NonNull TextView promoTtcTextView, @NonNull CardView refCardView,
      @NonNull TextView refLabelTextView, @NonNull TextView refTextView,
      @NonNull AppCompatButton scanButton, @NonNull AppCompatButton searchButton,
      @NonNull CardView skuCardView, @NonNull TextView skuCodeTextView,
      @NonNull LinearLayout stockLinearLayout, @NonNull ListView stockListView,
      @NonNull TextView stockTextView, @NonNull SurfaceView surfaceView,
      @NonNull TextView ttcLabelTextView, @NonNull LinearLayout ttcLinearLayout,
      @NonNull TextView ttcTextView, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    // Only stores references. No view is changed, looked up or checked here.
    this.rootView = rootView;
    this.barcodeCardView = barcodeCardView;
    this.barcodeLabelTextView = barcodeLabelTextView;
    this.barcodeTextView = barcodeTextView;
    this.cameraLinearLayout = cameraLinearLayout;
    this.closeButton = closeButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.errorTextView = errorTextView;
    this.imageLinearLayout = imageLinearLayout;
    this.inputBarcodeEditText = inputBarcodeEditText;
    this.inputFindLinearLayout = inputFindLinearLayout;
    this.inputLayout = inputLayout;
    this.itemButton = itemButton;
    this.itemImageView = itemImageView;
    this.itemNameCardView = itemNameCardView;
    this.itemNameLabelTextView = itemNameLabelTextView;
    this.itemNameTextView = itemNameTextView;
    this.itemSkuLabelTextView = itemSkuLabelTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.nextButton = nextButton;
    this.promoFirstDateTextView = promoFirstDateTextView;
    this.promoImageView = promoImageView;
    this.promoLastDateTextView = promoLastDateTextView;
    this.promoLinearLayout = promoLinearLayout;
    this.promoTtcTextView = promoTtcTextView;
    this.refCardView = refCardView;
    this.refLabelTextView = refLabelTextView;
    this.refTextView = refTextView;
    this.scanButton = scanButton;
    this.searchButton = searchButton;
    this.skuCardView = skuCardView;
    this.skuCodeTextView = skuCodeTextView;
    this.stockLinearLayout = stockLinearLayout;
    this.stockListView = stockListView;
    this.stockTextView = stockTextView;
    this.surfaceView = surfaceView;
    this.ttcLabelTextView = ttcLabelTextView;
    this.ttcLinearLayout = ttcLinearLayout;
    this.ttcTextView = ttcTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Implements ViewBinding. Callers pass this view to setContentView or add it to a hierarchy to
   * show the layout.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent. LayoutInflater then builds no layout params for the root, so the root's own
   * layout_* attributes take effect only once the view is added to a container.
   */
  @NonNull
  public static ItemScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies the layout params used during inflation. If attachToParent
   * is true, parent must be non-null, because parent.addView is called on it directly.
   */
  @NonNull
  public static ItemScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means this call returns the layout's own root rather than
    // the parent. bind therefore receives the ScrollView. The view is then attached separately
    // below, only when it was requested.
    View root = inflater.inflate(R.layout.item_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after any attaching, so a failed lookup throws even though the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds this layout's views, for example one inflated elsewhere. It
   * returns a new binding on each call and does not cache one.
   */
  @NonNull
  public static ItemScanActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block is not a loop. A break jumps straight past the return statement to the
    // error path at the end of the method, and id still holds the resource id of the lookup that
    // failed.
    missingId: {
      // id is assigned before each lookup so that the error path can name the exact view. The
      // lookups run in alphabetical order of field name, so when several views are missing, only
      // the first in that order is reported.
      id = R.id.barcodeCardView;
      // ViewBindings.findChildViewById is generic, so the cast to CardView is implied by the
      // assignment. A view with this id but of a different class raises ClassCastException here
      // rather than returning null.
      CardView barcodeCardView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCardView == null) {
        break missingId;
      }

      id = R.id.barcodeLabelTextView;
      TextView barcodeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLabelTextView == null) {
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

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.imageLinearLayout;
      LinearLayout imageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLinearLayout == null) {
        break missingId;
      }

      id = R.id.inputBarcodeEditText;
      EditText inputBarcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputBarcodeEditText == null) {
        break missingId;
      }

      id = R.id.inputFindLinearLayout;
      LinearLayout inputFindLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFindLinearLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.itemButton;
      AppCompatButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.itemNameCardView;
      CardView itemNameCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameCardView == null) {
        break missingId;
      }

      id = R.id.itemNameLabelTextView;
      TextView itemNameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameLabelTextView == null) {
        break missingId;
      }

      id = R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.itemSkuLabelTextView;
      TextView itemSkuLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemSkuLabelTextView == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.promoFirstDateTextView;
      TextView promoFirstDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoFirstDateTextView == null) {
        break missingId;
      }

      id = R.id.promoImageView;
      ImageView promoImageView = ViewBindings.findChildViewById(rootView, id);
      if (promoImageView == null) {
        break missingId;
      }

      id = R.id.promoLastDateTextView;
      TextView promoLastDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoLastDateTextView == null) {
        break missingId;
      }

      id = R.id.promoLinearLayout;
      LinearLayout promoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLinearLayout == null) {
        break missingId;
      }

      id = R.id.promoTtcTextView;
      TextView promoTtcTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoTtcTextView == null) {
        break missingId;
      }

      id = R.id.refCardView;
      CardView refCardView = ViewBindings.findChildViewById(rootView, id);
      if (refCardView == null) {
        break missingId;
      }

      id = R.id.refLabelTextView;
      TextView refLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (refLabelTextView == null) {
        break missingId;
      }

      id = R.id.refTextView;
      TextView refTextView = ViewBindings.findChildViewById(rootView, id);
      if (refTextView == null) {
        break missingId;
      }

      id = R.id.scanButton;
      AppCompatButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.skuCardView;
      CardView skuCardView = ViewBindings.findChildViewById(rootView, id);
      if (skuCardView == null) {
        break missingId;
      }

      id = R.id.skuCodeTextView;
      TextView skuCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (skuCodeTextView == null) {
        break missingId;
      }

      id = R.id.stockLinearLayout;
      LinearLayout stockLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLinearLayout == null) {
        break missingId;
      }

      // The id spelling differs from the field name; see the stockListView field. The same pattern
      // of lookup, null check and break applies.
      id = R.id.stock_ListView;
      ListView stockListView = ViewBindings.findChildViewById(rootView, id);
      if (stockListView == null) {
        break missingId;
      }

      id = R.id.stockTextView;
      TextView stockTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTextView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.ttcLabelTextView;
      TextView ttcLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (ttcLabelTextView == null) {
        break missingId;
      }

      id = R.id.ttcLinearLayout;
      LinearLayout ttcLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ttcLinearLayout == null) {
        break missingId;
      }

      id = R.id.ttcTextView;
      TextView ttcTextView = ViewBindings.findChildViewById(rootView, id);
      if (ttcTextView == null) {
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

      // This is the 41st and last lookup. Getting past this check means every required child was
      // found.
      id = R.id.waitTextView;
      TextView waitTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitTextView == null) {
        break missingId;
      }

      // The cast succeeds only when the view passed to bind is itself a ScrollView. Passing, for
      // example, its parent container instead causes a ClassCastException here, even after every
      // child was found.
      return new ItemScanActivityBinding((ScrollView) rootView, barcodeCardView, barcodeLabelTextView,
          barcodeTextView, cameraLinearLayout, closeButton, cmdLinearLayout, errorTextView,
          imageLinearLayout, inputBarcodeEditText, inputFindLinearLayout, inputLayout, itemButton,
          itemImageView, itemNameCardView, itemNameLabelTextView, itemNameTextView,
          itemSkuLabelTextView, mainLinearLayout, nextButton, promoFirstDateTextView, promoImageView,
          promoLastDateTextView, promoLinearLayout, promoTtcTextView, refCardView, refLabelTextView,
          refTextView, scanButton, searchButton, skuCardView, skuCodeTextView, stockLinearLayout,
          stockListView, stockTextView, surfaceView, ttcLabelTextView, ttcLinearLayout, ttcTextView,
          waitImageView, waitLinearLayout, waitTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // "package:type/entry" form, so a missing barcodeLabelTextView is reported with its entry name
    // barcodeLabelTextView instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception. Callers that
    // want to recover from a layout without one of these ids have to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
