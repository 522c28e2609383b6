/*
 * Holds typed references to the ConstraintLayout root and three TextViews of the item_stock_layout
 * layout. inflate inflates the layout and passes the root to bind. bind finds each TextView by id
 * and throws a NullPointerException naming the first id it cannot find, so a binding that is
 * returned has no null fields.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

/**
 * A view binding for the item_stock_layout layout file.
 */
public final class ItemStockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three fields come from the ids nbrColis_textView, stock_textView and titre_textView, whose
   * spelling differs from the field names. stockTextView here is a different id from the
   * stockTextView in ItemScanActivityBinding.
   */
  @NonNull
  public final TextView nbrColisTextView;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final TextView titreTextView;

  private ItemStockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nbrColisTextView, @NonNull TextView stockTextView,
      @NonNull TextView titreTextView) {
    this.rootView = rootView;
    this.nbrColisTextView = nbrColisTextView;
    this.stockTextView = stockTextView;
    this.titreTextView = titreTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root is returned and passed to
    // bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_stock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order nbrColis, stock, titre, and id always names the lookup in progress.
    // If both of the last two views are missing, only stock_textView is reported.
    missingId: {
      id = R.id.nbrColis_textView;
      TextView nbrColisTextView = ViewBindings.findChildViewById(rootView, id);
      if (nbrColisTextView == null) {
        break missingId;
      }

      id = R.id.stock_textView;
      TextView stockTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTextView == null) {
        break missingId;
      }

      id = R.id.titre_textView;
      TextView titreTextView = ViewBindings.findChildViewById(rootView, id);
      if (titreTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemStockLayoutBinding((ConstraintLayout) rootView, nbrColisTextView,
          stockTextView, titreTextView);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
