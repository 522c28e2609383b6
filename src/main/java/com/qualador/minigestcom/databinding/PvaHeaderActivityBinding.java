/*
 * Binds the views of the pva_header_activity layout to typed final fields, so callers can reach
 * each widget without repeated lookups. A caller gets an instance either from inflate, which
 * builds the view tree from the layout, or from bind, which works on a tree that already exists.
 * Both routes end in bind. bind looks up each required child by ID in a fixed order and passes
 * them all to the private constructor, so every instance has every field set. getRoot returns the
 * LinearLayout at the top of the tree, which is the same object held in pvaHeaderLinearLayout.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class PvaHeaderActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final EditText dateEditText;

  @NonNull
  public final LinearLayout depot1LinearLayout;

  @NonNull
  public final Spinner depot1Spinner;

  @NonNull
  public final LinearLayout depot2LinearLayout;

  @NonNull
  public final Spinner depot2Spinner;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final EditText libelleEditText;

  @NonNull
  public final AppCompatButton locateLibelleButton;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton noDepot1Button;

  @NonNull
  public final AppCompatButton noDepot2Button;

  @NonNull
  public final AppCompatButton noLibelleButton;

  @NonNull
  public final AppCompatButton okButton;

  /**
   * Not found by ID: bind fills this with the root view itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout pvaHeaderLinearLayout;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after all
   * nineteen child lookups have returned non-null views.
   */
  private PvaHeaderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull LinearLayout cmdLinearLayout,
      @NonNull EditText dateEditText, @NonNull LinearLayout depot1LinearLayout,
      @NonNull Spinner depot1Spinner, @NonNull LinearLayout depot2LinearLayout,
      @NonNull Spinner depot2Spinner, @NonNull TextView errorTextView,
      @NonNull EditText libelleEditText, @NonNull AppCompatButton locateLibelleButton,
      @NonNull TextView loginTextView, @NonNull LinearLayout mainLinearLayout,
      @NonNull AppCompatButton noDepot1Button, @NonNull AppCompatButton noDepot2Button,
      @NonNull AppCompatButton noLibelleButton, @NonNull AppCompatButton okButton,
      @NonNull LinearLayout pvaHeaderLinearLayout, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.dateEditText = dateEditText;
    this.depot1LinearLayout = depot1LinearLayout;
    this.depot1Spinner = depot1Spinner;
    this.depot2LinearLayout = depot2LinearLayout;
    this.depot2Spinner = depot2Spinner;
    this.errorTextView = errorTextView;
    this.libelleEditText = libelleEditText;
    this.locateLibelleButton = locateLibelleButton;
    this.loginTextView = loginTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.noDepot1Button = noDepot1Button;
    this.noDepot2Button = noDepot2Button;
    this.noLibelleButton = noLibelleButton;
    this.okButton = okButton;
    this.pvaHeaderLinearLayout = pvaHeaderLinearLayout;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PvaHeaderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from any parent and is
    // left unattached; the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvaHeaderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. A non-null parent still
    // supplies the layout parameters for the root even when attachToParent is false.
    View root = inflater.inflate(R.layout.pva_header_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent, because
      // addView is called on parent directly.
      parent.addView(root);
    }
    // Runs on the root whether or not it was attached, so lookups behave the same either way.
    return bind(root);
  }

  @NonNull
  public static PvaHeaderActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks out of this labelled block, skipping the return and falling through
    // to the throw below. Lookups stop at the first missing view.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID, which is what triggers the break.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cmdLinearLayout;
      LinearLayout cmdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmdLinearLayout == null) {
        break missingId;
      }

      id = R.id.dateEditText;
      EditText dateEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateEditText == null) {
        break missingId;
      }

      id = R.id.depot1LinearLayout;
      LinearLayout depot1LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (depot1LinearLayout == null) {
        break missingId;
      }

      id = R.id.depot1Spinner;
      Spinner depot1Spinner = ViewBindings.findChildViewById(rootView, id);
      if (depot1Spinner == null) {
        break missingId;
      }

      id = R.id.depot2LinearLayout;
      LinearLayout depot2LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (depot2LinearLayout == null) {
        break missingId;
      }

      id = R.id.depot2Spinner;
      Spinner depot2Spinner = ViewBindings.findChildViewById(rootView, id);
      if (depot2Spinner == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.libelleEditText;
      EditText libelleEditText = ViewBindings.findChildViewById(rootView, id);
      if (libelleEditText == null) {
        break missingId;
      }

      id = R.id.locateLibelleButton;
      AppCompatButton locateLibelleButton = ViewBindings.findChildViewById(rootView, id);
      if (locateLibelleButton == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.noDepot1Button;
      AppCompatButton noDepot1Button = ViewBindings.findChildViewById(rootView, id);
      if (noDepot1Button == null) {
        break missingId;
      }

      id = R.id.noDepot2Button;
      AppCompatButton noDepot2Button = ViewBindings.findChildViewById(rootView, id);
      if (noDepot2Button == null) {
        break missingId;
      }

      id = R.id.noLibelleButton;
      AppCompatButton noLibelleButton = ViewBindings.findChildViewById(rootView, id);
      if (noLibelleButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // A cast instead of a lookup, and id is not updated. A root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-ID message.
      LinearLayout pvaHeaderLinearLayout = (LinearLayout) rootView;

      id = R.id.waitImageView;
      ImageView waitImageView = ViewBindings.findChildViewById(rootView, id);
      if (waitImageView == null) {
        break missingId;
      }

      id = R.id.waitLinearLayout;
      LinearLayout waitLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitLinearLayout == null) {
        break missingId;
      }

      id = R.id.waitTextView;
      TextView waitTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitTextView == null) {
        break missingId;
      }

      // Reached only when none of the nineteen lookups came back null. The root is cast again for
      // the rootView field.
      return new PvaHeaderActivityBinding((LinearLayout) rootView, cancelButton, cmdLinearLayout,
          dateEditText, depot1LinearLayout, depot1Spinner, depot2LinearLayout, depot2Spinner,
          errorTextView, libelleEditText, locateLibelleButton, loginTextView, mainLinearLayout,
          noDepot1Button, noDepot2Button, noLibelleButton, okButton, pvaHeaderLinearLayout,
          waitImageView, waitLinearLayout, waitTextView);
    }
    // Converts the numeric ID into its resource name in package:type/entry form. For example, a
    // missing waitTextView gives a message ending in ":id/waitTextView".
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException with the resource name, so the crash report shows which view the
    // layout lacks, not just a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
