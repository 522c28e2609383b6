/*
 * Inflates or binds the setup_about_activity layout, whose root is a LinearLayout, and exposes its
 * closeButton, snTextView and versionTextView as typed fields. Both inflate overloads hand the
 * inflated root to bind. bind checks each id and, if one is missing, throws with the first missing
 * id's name before any instance exists.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class SetupAboutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView snTextView;

  @NonNull
  public final TextView versionTextView;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private SetupAboutActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull TextView snTextView,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.snTextView = snTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the inflater builds no layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root instead of the parent, which is
    // what bind needs. Attaching, if requested, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.setup_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupAboutActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.snTextView;
      TextView snTextView = ViewBindings.findChildViewById(rootView, id);
      if (snTextView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. It runs only after closeButton,
      // snTextView and versionTextView were all found.
      return new SetupAboutActivityBinding((LinearLayout) rootView, closeButton, snTextView,
          versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
