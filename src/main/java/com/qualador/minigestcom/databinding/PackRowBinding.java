/*
 * Gives typed, non-null references to the views of one pack_row layout, whose root is a
 * ConstraintLayout. The inflate methods build that layout and pass its root to bind. bind can also
 * be called alone on a tree that already exists. It finds each required child by id and throws on
 * the first one missing, so an instance never holds a null view, and its final fields are never
 * reassigned.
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

public final class PackRowBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a row whose root is of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final ImageView deleteImageView;

  /**
   * A child found by id beneath the root, distinct from the root itself.
   */
  @NonNull
  public final CardView myCardView;

  @NonNull
  public final TextView priceHTTextView;

  @NonNull
  public final TextView priceTTCTextView;

  @NonNull
  public final TextView qtyTextView;

  private PackRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView barcodeTextView,
      @NonNull ImageView deleteImageView, @NonNull CardView myCardView,
      @NonNull TextView priceHTTextView, @NonNull TextView priceTTCTextView,
      @NonNull TextView qtyTextView) {
    this.rootView = rootView;
    this.barcodeTextView = barcodeTextView;
    this.deleteImageView = deleteImageView;
    this.myCardView = myCardView;
    this.priceHTTextView = priceHTTextView;
    this.priceTTCTextView = priceTTCTextView;
    this.qtyTextView = qtyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row's root, which bind requires. attachToParent true
    // needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.pack_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order. A break leaves the block with id set to the missing view and
   * skips the return. For example, if deleteImageView is absent, only barcodeTextView has been
   * checked, and the exception names deleteImageView.
   */
  @NonNull
  public static PackRowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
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

      // The resource ids priceHT_TextView and priceTTC_TextView keep underscores that the field
      // names drop.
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

      id = R.id.qtyTextView;
      TextView qtyTextView = ViewBindings.findChildViewById(rootView, id);
      if (qtyTextView == null) {
        break missingId;
      }

      return new PackRowBinding((ConstraintLayout) rootView, barcodeTextView, deleteImageView,
          myCardView, priceHTTextView, priceTTCTextView, qtyTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points to
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
