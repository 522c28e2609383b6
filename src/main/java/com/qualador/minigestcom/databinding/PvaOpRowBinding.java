/*
 * Inflates or binds the pva_op_row layout and holds typed references to its ConstraintLayout root
 * and nine named descendant views. Both inflate overloads pass the inflated root to bind. bind
 * looks up every required id beneath that root, then either builds the instance or throws, naming
 * the first id it could not find. Fields are final and set once in the private constructor, so a
 * binding never changes which views it points to.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class PvaOpRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorSizeTextView;

  @NonNull
  public final ImageButton deleteImageButton;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final TextView packTextView;

  @NonNull
  public final LinearLayout pvaOpLinearLayout;

  @NonNull
  public final TextView qtyTextView;

  @NonNull
  public final TextView refTextView;

  @NonNull
  public final TextView totalPriceTextView;

  @NonNull
  public final TextView unitPriceTextView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private PvaOpRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView colorSizeTextView,
      @NonNull ImageButton deleteImageButton, @NonNull TextView itemNameTextView,
      @NonNull TextView packTextView, @NonNull LinearLayout pvaOpLinearLayout,
      @NonNull TextView qtyTextView, @NonNull TextView refTextView,
      @NonNull TextView totalPriceTextView, @NonNull TextView unitPriceTextView) {
    this.rootView = rootView;
    this.colorSizeTextView = colorSizeTextView;
    this.deleteImageButton = deleteImageButton;
    this.itemNameTextView = itemNameTextView;
    this.packTextView = packTextView;
    this.pvaOpLinearLayout = pvaOpLinearLayout;
    this.qtyTextView = qtyTextView;
    this.refTextView = refTextView;
    this.totalPriceTextView = totalPriceTextView;
    this.unitPriceTextView = unitPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching. With no parent, the inflater has no container to
   * build the root's layout params from.
   */
  @NonNull
  public static PvaOpRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvaOpRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the inflater from attaching, so it returns the layout's own root rather than the
    // parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.pva_op_row, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvaOpRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id kept in "id".
    int id;
    // Ids are checked in a fixed order and the first missing one ends the search. If both
    // qtyTextView and refTextView are absent, the message names only qtyTextView.
    missingId: {
      id = R.id.colorSizeTextView;
      TextView colorSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorSizeTextView == null) {
        break missingId;
      }

      id = R.id.deleteImageButton;
      ImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.packTextView;
      TextView packTextView = ViewBindings.findChildViewById(rootView, id);
      if (packTextView == null) {
        break missingId;
      }

      id = R.id.pvaOpLinearLayout;
      LinearLayout pvaOpLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pvaOpLinearLayout == null) {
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

      // Reached only when all nine lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException for any other view type.
      return new PvaOpRowBinding((ConstraintLayout) rootView, colorSizeTextView, deleteImageButton,
          itemNameTextView, packTextView, pvaOpLinearLayout, qtyTextView, refTextView,
          totalPriceTextView, unitPriceTextView);
    }
    // getResourceName gives the package-qualified form, such as
    // com.qualador.minigestcom:id/packTextView, so the message identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
