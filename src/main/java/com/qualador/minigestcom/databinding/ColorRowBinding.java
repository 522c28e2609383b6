/*
 * Binds the color_row layout to its three required child views under a ConstraintLayout root,
 * where inflate builds the tree and bind resolves each child by id, throwing on the first one
 * missing so a returned object never has an unset field.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class ColorRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteImageButton;

  @NonNull
  public final CardView myCardView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Private, so bind is the only caller and every argument has already been found under rootView.
   */
  private ColorRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteImageButton, @NonNull CardView myCardView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.deleteImageButton = deleteImageButton;
    this.myCardView = myCardView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // parameters; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.color_row, parent, false);
    // Needs a non-null parent when attachToParent is true, else addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // A failed lookup breaks out with id still set to it; the order here means that with both
    // deleteImageButton and nameTextView missing, deleteImageButton is reported.
    missingId: {
      id = R.id.deleteImageButton;
      ImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.myCardView;
      CardView myCardView = ViewBindings.findChildViewById(rootView, id);
      if (myCardView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even when all three
      // children were found.
      return new ColorRowBinding((ConstraintLayout) rootView, deleteImageButton, myCardView,
          nameTextView);
    }
    // Converts the failing id to its package:id/entry name so the exception message identifies
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
