/*
 * Gives typed access to the views of the company_row layout: a ConstraintLayout root holding a
 * CardView, three text views and a delete image view. inflate builds the tree and passes its root
 * to bind, which finds the five children by ID and stores them in final fields through the private
 * constructor.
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

public final class CompanyRowBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind; any other root class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final CardView myCardView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView telTextView;

  private CompanyRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull TextView emailTextView,
      @NonNull CardView myCardView, @NonNull TextView nameTextView, @NonNull TextView telTextView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.emailTextView = emailTextView;
    this.myCardView = myCardView;
    this.nameTextView = nameTextView;
    this.telTextView = telTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional for layout parameters but required when attachToParent is true, because
   * addView is then called on it.
   */
  @NonNull
  public static CompanyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row's own root, not parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.company_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere, provided its root is a ConstraintLayout containing all
   * five IDs.
   */
  @NonNull
  public static CompanyRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // After a break, id is the ID that was just sought; for example, with only myCardView absent
    // it holds R.id.myCardView and the message names that view.
    missingId: {
      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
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

      id = R.id.telTextView;
      TextView telTextView = ViewBindings.findChildViewById(rootView, id);
      if (telTextView == null) {
        break missingId;
      }

      return new CompanyRowBinding((ConstraintLayout) rootView, deleteImageView, emailTextView,
          myCardView, nameTextView, telTextView);
    }
    // Maps the numeric ID to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
