/*
 * Binds the item_row layout, a ConstraintLayout root holding ten views with ids, one of them a
 * CardView, into final fields that callers read directly. inflate creates the tree from
 * R.layout.item_row and hands it to bind. bind finds each child in name order and either builds
 * the binding through the private constructor or throws naming the first id it could not find. The
 * three-argument inflate lets the row be created against a parent, which supplies its
 * LayoutParams, with attaching left to the flag.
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

public final class ItemRowBinding implements ViewBinding {

  /**
   * Private and reachable only through getRoot; the cast in bind makes it the same object as the
   * View passed in.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView barcodeImageView;

  @NonNull public final ImageView deleteImageView;

  @NonNull public final TextView itemNameTextView;

  @NonNull public final CardView myCardView;

  @NonNull public final ImageView packImageView;

  @NonNull public final ImageView pictureImageView;

  @NonNull public final ImageView promoImageView;

  @NonNull public final TextView puTTCTextView;

  @NonNull public final TextView refTextView;

  @NonNull public final ImageView skuImageView;

  /**
   * Argument order must match the call in bind: six parameters are ImageView and three are
   * TextView, so swapping two of the same type still compiles and silently mislabels views.
   */
  private ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView barcodeImageView,
      @NonNull ImageView deleteImageView, @NonNull TextView itemNameTextView,
      @NonNull CardView myCardView, @NonNull ImageView packImageView,
      @NonNull ImageView pictureImageView, @NonNull ImageView promoImageView,
      @NonNull TextView puTTCTextView, @NonNull TextView refTextView,
      @NonNull ImageView skuImageView) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.deleteImageView = deleteImageView;
    this.itemNameTextView = itemNameTextView;
    this.myCardView = myCardView;
    this.packImageView = packImageView;
    this.pictureImageView = pictureImageView;
    this.promoImageView = promoImageView;
    this.puTTCTextView = puTTCTextView;
    this.refTextView = refTextView;
    this.skuImageView = skuImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the row itself; a non-null parent
    // still provides its LayoutParams.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    // parent must be non-null when this flag is true, otherwise addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order follows field names; if myCardView and skuImageView are both missing, the lookup
      // stops at myCardView, the fourth id, and the message names only it.
      id = R.id.barcodeImageView;
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.myCardView;
      CardView myCardView = ViewBindings.findChildViewById(rootView, id);
      if (myCardView == null) {
        break missingId;
      }

      id = R.id.packImageView;
      ImageView packImageView = ViewBindings.findChildViewById(rootView, id);
      if (packImageView == null) {
        break missingId;
      }

      id = R.id.pictureImageView;
      ImageView pictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.promoImageView;
      ImageView promoImageView = ViewBindings.findChildViewById(rootView, id);
      if (promoImageView == null) {
        break missingId;
      }

      id = R.id.puTTCTextView;
      TextView puTTCTextView = ViewBindings.findChildViewById(rootView, id);
      if (puTTCTextView == null) {
        break missingId;
      }

      id = R.id.refTextView;
      TextView refTextView = ViewBindings.findChildViewById(rootView, id);
      if (refTextView == null) {
        break missingId;
      }

      id = R.id.skuImageView;
      ImageView skuImageView = ViewBindings.findChildViewById(rootView, id);
      if (skuImageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, and only
      // after all ten lookups have succeeded.
      return new ItemRowBinding((ConstraintLayout) rootView, barcodeImageView, deleteImageView,
          itemNameTextView, myCardView, packImageView, pictureImageView, promoImageView,
          puTTCTextView, refTextView, skuImageView);
    }
    // For example, an absent skuImageView gives "com.qualador.minigestcom:id/skuImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
