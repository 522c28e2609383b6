/*
 * Binds the barcode_row layout to five typed child views under a ConstraintLayout root: inflate
 * builds the tree and bind finds each child by id, throwing on the first one missing so that a
 * returned object is always complete.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class BarcodeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final CardView myCardView;

  /**
   * From R.id.priceHT_TextView; the field name drops the underscore, as priceTTCTextView does for
   * R.id.priceTTC_TextView.
   */
  @NonNull
  public final TextView priceHTTextView;

  @NonNull
  public final TextView priceTTCTextView;

  private BarcodeRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView barcodeTextView,
      @NonNull ImageView deleteImageView, @NonNull CardView myCardView,
      @NonNull TextView priceHTTextView, @NonNull TextView priceTTCTextView) {
    this.rootView = rootView;
    this.barcodeTextView = barcodeTextView;
    this.deleteImageView = deleteImageView;
    this.myCardView = myCardView;
    this.priceHTTextView = priceHTTextView;
    this.priceTTCTextView = priceTTCTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent then needs a non-null parent for the
    // addView below, else a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.barcode_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // A break leaves id holding the last lookup tried, which is the one that returned null; with
    // both deleteImageView and myCardView missing, deleteImageView is reported because it is
    // looked up first.
    missingId: {
      id = R.id.barcodeTextView;
      TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.myCardView;
      CardView myCardView = ViewBindings.findChildViewById(rootView, id);
      if (myCardView == null) {
        break missingId;
      }

      id = R.id.priceHT_TextView;
      TextView priceHTTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceHTTextView == null) {
        break missingId;
      }

      id = R.id.priceTTC_TextView;
      TextView priceTTCTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTTCTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class fails this cast with
      // ClassCastException even when every child was found.
      return new BarcodeRowBinding((ConstraintLayout) rootView, barcodeTextView, deleteImageView,
          myCardView, priceHTTextView, priceTTCTextView);
    }
    // getResourceName gives a package:id/entry string, so the message names the exact layout id to
    // look for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
