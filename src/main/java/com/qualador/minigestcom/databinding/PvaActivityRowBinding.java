/*
 * Gives typed, non-null handles to the twelve views of one pva_activity_row layout, whose top view
 * is a ConstraintLayout. inflate builds the tree and hands it to bind. bind looks up each child by
 * id in a fixed order and throws a NullPointerException naming the first one absent; only when all
 * are found does it call the private constructor. The instance holds only final references, so the
 * same row tree can be bound again, each call yielding a new object over the same views.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class PvaActivityRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its name starts with a capital letter to match the layout id R.id.ModiImageButton it is bound
   * from.
   */
  @NonNull
  public final ImageButton ModiImageButton;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageButton deleteImageButton;

  @NonNull
  public final TextView depotTextView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final ImageView isWebImageView;

  @NonNull
  public final TextView libelleTextView;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final TextView nbrTextView;

  @NonNull
  public final LinearLayout principalLayout;

  @NonNull
  public final TextView rowErrorTextView;

  @NonNull
  public final TextView ttcTextView;

  /**
   * Private so that instances come only from bind, after each of the twelve views passed its null
   * check.
   */
  private PvaActivityRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ModiImageButton, @NonNull TextView dateTextView,
      @NonNull ImageButton deleteImageButton, @NonNull TextView depotTextView,
      @NonNull TextView idTextView, @NonNull ImageView isWebImageView,
      @NonNull TextView libelleTextView, @NonNull TextView loginTextView,
      @NonNull TextView nbrTextView, @NonNull LinearLayout principalLayout,
      @NonNull TextView rowErrorTextView, @NonNull TextView ttcTextView) {
    this.rootView = rootView;
    this.ModiImageButton = ModiImageButton;
    this.dateTextView = dateTextView;
    this.deleteImageButton = deleteImageButton;
    this.depotTextView = depotTextView;
    this.idTextView = idTextView;
    this.isWebImageView = isWebImageView;
    this.libelleTextView = libelleTextView;
    this.loginTextView = loginTextView;
    this.nbrTextView = nbrTextView;
    this.principalLayout = principalLayout;
    this.rowErrorTextView = rowErrorTextView;
    this.ttcTextView = ttcTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PvaActivityRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the row root; the
    // three-argument form with a parent and a false flag gives it params while leaving it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvaActivityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root, not the parent, is returned; a true flag below
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.pva_activity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvaActivityRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, on a break, getResourceName below receives the id
    // of the first missing view; the order runs ModiImageButton, dateTextView, deleteImageButton
    // and on to ttcTextView.
    missingId: {
      id = R.id.ModiImageButton;
      ImageButton ModiImageButton = ViewBindings.findChildViewById(rootView, id);
      if (ModiImageButton == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.deleteImageButton;
      ImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.depotTextView;
      TextView depotTextView = ViewBindings.findChildViewById(rootView, id);
      if (depotTextView == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.isWebImageView;
      ImageView isWebImageView = ViewBindings.findChildViewById(rootView, id);
      if (isWebImageView == null) {
        break missingId;
      }

      id = R.id.libelleTextView;
      TextView libelleTextView = ViewBindings.findChildViewById(rootView, id);
      if (libelleTextView == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.nbrTextView;
      TextView nbrTextView = ViewBindings.findChildViewById(rootView, id);
      if (nbrTextView == null) {
        break missingId;
      }

      id = R.id.principalLayout;
      // principalLayout is a LinearLayout inside the row, found like any other child, unlike the
      // root, which is taken from the rootView argument itself.
      LinearLayout principalLayout = ViewBindings.findChildViewById(rootView, id);
      if (principalLayout == null) {
        break missingId;
      }

      id = R.id.rowErrorTextView;
      TextView rowErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowErrorTextView == null) {
        break missingId;
      }

      id = R.id.ttcTextView;
      TextView ttcTextView = ViewBindings.findChildViewById(rootView, id);
      if (ttcTextView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; passing bind any other view ends in
      // ClassCastException once all twelve lookups have succeeded.
      return new PvaActivityRowBinding((ConstraintLayout) rootView, ModiImageButton, dateTextView,
          deleteImageButton, depotTextView, idTextView, isWebImageView, libelleTextView,
          loginTextView, nbrTextView, principalLayout, rowErrorTextView, ttcTextView);
    }
    // The message carries the resolved name, for example one ending in id/nbrTextView if that view
    // is absent, so the failing id can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
