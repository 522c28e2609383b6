/*
 * Gives typed, non-null handles to the six views of one promo_row layout, whose top view is a
 * ConstraintLayout. inflate builds the tree from the resource and passes it to bind. bind finds
 * each child by id and only then calls the private constructor, so a returned instance never lacks
 * a view.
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

public final class PromoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date1TextView;

  @NonNull
  public final TextView date2TextView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final CardView myCardView;

  @NonNull
  public final TextView priceTTCTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * Private so that instances come only from bind, after every view passed its null check.
   */
  private PromoRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date1TextView,
      @NonNull TextView date2TextView, @NonNull ImageView deleteImageView,
      @NonNull CardView myCardView, @NonNull TextView priceTTCTextView,
      @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.date1TextView = date1TextView;
    this.date2TextView = date2TextView;
    this.deleteImageView = deleteImageView;
    this.myCardView = myCardView;
    this.priceTTCTextView = priceTTCTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the flag below, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.promo_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, on a break, it names the first missing view. The order
    // is date1TextView, date2TextView, deleteImageView, myCardView, priceTTC_TextView, then
    // priceTextView.
    missingId: {
      id = R.id.date1TextView;
      TextView date1TextView = ViewBindings.findChildViewById(rootView, id);
      if (date1TextView == null) {
        break missingId;
      }

      id = R.id.date2TextView;
      TextView date2TextView = ViewBindings.findChildViewById(rootView, id);
      if (date2TextView == null) {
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

      // The layout id keeps an underscore that the field name priceTTCTextView drops.
      id = R.id.priceTTC_TextView;
      TextView priceTTCTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTTCTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type ends in
      // ClassCastException after all six lookups have passed.
      return new PromoRowBinding((ConstraintLayout) rootView, date1TextView, date2TextView,
          deleteImageView, myCardView, priceTTCTextView, priceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
