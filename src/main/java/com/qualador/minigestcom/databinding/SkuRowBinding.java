/*
 * Binds the views of the R.layout.sku_row hierarchy, a ConstraintLayout root with six required
 * children, to typed public final fields. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up all six IDs and creates the object only when none is missing, so no
 * field of an instance is null.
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

public final class SkuRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorSizeTextView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final CardView myCardView;

  /**
   * Holds R.id.priceHT_TextView; as with priceTTCTextView and R.id.priceTTC_TextView, the field
   * name drops the underscore of the ID.
   */
  @NonNull
  public final TextView priceHTTextView;

  @NonNull
  public final TextView priceTTCTextView;

  @NonNull
  public final TextView skuTextView;

  private SkuRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView colorSizeTextView,
      @NonNull ImageView deleteImageView, @NonNull CardView myCardView,
      @NonNull TextView priceHTTextView, @NonNull TextView priceTTCTextView,
      @NonNull TextView skuTextView) {
    this.rootView = rootView;
    this.colorSizeTextView = colorSizeTextView;
    this.deleteImageView = deleteImageView;
    this.myCardView = myCardView;
    this.priceHTTextView = priceHTTextView;
    this.priceTTCTextView = priceTTCTextView;
    this.skuTextView = skuTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the row root itself comes back; with attachToParent true it is
   * then added to parent by hand, which throws a NullPointerException if parent is null.
   */
  @NonNull
  public static SkuRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sku_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup breaks out of this block on its first miss, leaving id set to that view's ID.
    // IDs are tried from colorSizeTextView through the two price views to skuTextView, so only the
    // first missing one in that order is reported.
    missingId: {
      id = R.id.colorSizeTextView;
      TextView colorSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorSizeTextView == null) {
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

      id = R.id.skuTextView;
      TextView skuTextView = ViewBindings.findChildViewById(rootView, id);
      if (skuTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type fails with a
      // ClassCastException, and only after all six children were found.
      return new SkuRowBinding((ConstraintLayout) rootView, colorSizeTextView, deleteImageView,
          myCardView, priceHTTextView, priceTTCTextView, skuTextView);
    }
    // Builds the message from the resource name of the failed ID: a missing deleteImageView, for
    // example, gives a name ending in id/deleteImageView. The method then throws instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
