/*
 * Gives typed access to the three views in the family_row layout under a ConstraintLayout root.
 * Its structure is the same as DepotRowBinding, differing only in the layout it inflates. inflate
 * hands the root to bind, which stores the views through the private constructor only after all
 * three lookups succeed.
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

public final class FamilyRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteImageButton;

  @NonNull
  public final CardView myCardView;

  @NonNull
  public final TextView nameTextView;

  private FamilyRowBinding(@NonNull ConstraintLayout rootView,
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
  public static FamilyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only contributes layout params while inflating. Attaching is a separate addView
   * call, made only when attachToParent is true, and it requires parent to be non-null.
   */
  @NonNull
  public static FamilyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order, and the first null ends the block with id still set to
   * that view's id. Example: a row layout lacking nameTextView passes the first two checks and
   * throws naming R.id.nameTextView. A non-ConstraintLayout root fails at the cast instead.
   */
  @NonNull
  public static FamilyRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      return new FamilyRowBinding((ConstraintLayout) rootView, deleteImageButton, myCardView,
          nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
