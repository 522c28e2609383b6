/*
 * Inflates or binds the row_locate_company layout and holds typed references to its
 * ConstraintLayout root and to companyIdTextView, companyNameTextView, myCardView and
 * soldeTextView. Inflating always passes through bind, which resolves every id before constructing
 * the instance. An incomplete layout therefore throws instead of yielding a partly filled binding.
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

public final class RowLocateCompanyBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyIdTextView;

  @NonNull
  public final TextView companyNameTextView;

  @NonNull
  public final CardView myCardView;

  @NonNull
  public final TextView soldeTextView;

  private RowLocateCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView companyIdTextView, @NonNull TextView companyNameTextView,
      @NonNull CardView myCardView, @NonNull TextView soldeTextView) {
    this.rootView = rootView;
    this.companyIdTextView = companyIdTextView;
    this.companyNameTextView = companyNameTextView;
    this.myCardView = myCardView;
    this.soldeTextView = soldeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocateCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation. It receives the view through
   * addView only when attachToParent is true, and a null parent combined with true throws
   * NullPointerException at that call.
   */
  @NonNull
  public static RowLocateCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_locate_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocateCompanyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id kept in "id".
    int id;
    // The four lookups run in order. The first null leaves the block with id still holding that
    // lookup's resource id, and the later ids are never checked.
    missingId: {
      id = R.id.companyIdTextView;
      TextView companyIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyIdTextView == null) {
        break missingId;
      }

      id = R.id.companyNameTextView;
      TextView companyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTextView == null) {
        break missingId;
      }

      id = R.id.myCardView;
      CardView myCardView = ViewBindings.findChildViewById(rootView, id);
      if (myCardView == null) {
        break missingId;
      }

      id = R.id.soldeTextView;
      TextView soldeTextView = ViewBindings.findChildViewById(rootView, id);
      if (soldeTextView == null) {
        break missingId;
      }

      return new RowLocateCompanyBinding((ConstraintLayout) rootView, companyIdTextView,
          companyNameTextView, myCardView, soldeTextView);
    }
    // Converts the numeric id to its resource name, for example
    // com.qualador.minigestcom:id/soldeTextView, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
