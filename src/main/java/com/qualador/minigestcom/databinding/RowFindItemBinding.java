/*
 * Inflates or binds the row_find_item layout and keeps typed references to its ConstraintLayout
 * root and five named descendants, one of them a CardView. Both inflate overloads end in bind,
 * which resolves each id in turn and either returns a fully populated instance or throws. Callers
 * therefore never receive a binding with a null field.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class RowFindItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final CardView myCardView;

  @NonNull
  public final TextView refTextView;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final TextView ttcTextView;

  /**
   * Private so that bind is the only way in, and only after every lookup has returned a view.
   */
  private RowFindItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemNameTextView, @NonNull CardView myCardView,
      @NonNull TextView refTextView, @NonNull TextView stockTextView,
      @NonNull TextView ttcTextView) {
    this.rootView = rootView;
    this.itemNameTextView = itemNameTextView;
    this.myCardView = myCardView;
    this.refTextView = refTextView;
    this.stockTextView = stockTextView;
    this.ttcTextView = ttcTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFindItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row's own root rather than the parent.
    // Attaching is done by addView only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.row_find_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFindItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id kept in "id".
    int id;
    // Lookup order decides which id is reported. If myCardView and stockTextView are both absent,
    // only myCardView is named, because the block is left at the first failure.
    missingId: {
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

      id = R.id.refTextView;
      TextView refTextView = ViewBindings.findChildViewById(rootView, id);
      if (refTextView == null) {
        break missingId;
      }

      id = R.id.stockTextView;
      TextView stockTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTextView == null) {
        break missingId;
      }

      id = R.id.ttcTextView;
      TextView ttcTextView = ViewBindings.findChildViewById(rootView, id);
      if (ttcTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children were found. A root of
      // another type therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new RowFindItemBinding((ConstraintLayout) rootView, itemNameTextView, myCardView,
          refTextView, stockTextView, ttcTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
