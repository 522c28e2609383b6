/*
 * Turns the main_menu_activity layout into an object with one final field per required view:
 * eleven buttons, four text views, two linear layouts and one image view. A layout reaches bind
 * either through one of the two inflate overloads or directly from a caller that already inflated
 * it. bind finds every required view by id and builds the object through the private constructor.
 * A missing id stops binding with a NullPointerException that names it. getRoot returns the top
 * LinearLayout the rest of the tree hangs from.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

/**
 * Instances come only from bind, and bind constructs one only once all eighteen lookups have found
 * a view, so no field of a returned binding is null.
 */
public final class MainMenuActivityBinding implements ViewBinding {
  /**
   * Not public like the other fields; callers read it through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bcButton;

  @NonNull
  public final AppCompatButton bcfButton;

  @NonNull
  public final AppCompatButton beButton;

  @NonNull
  public final AppCompatButton beiButton;

  @NonNull
  public final AppCompatButton biButton;

  @NonNull
  public final AppCompatButton blcButton;

  @NonNull
  public final AppCompatButton bsiButton;

  @NonNull
  public final AppCompatButton btButton;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final AppCompatButton fpButton;

  @NonNull
  public final AppCompatButton itemButton;

  @NonNull
  public final LinearLayout itemLinearLayout;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final TextView noConnexionTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Eighteen views follow the root in alphabetical order of their field names, and many share a
   * type, so an argument swapped at the call site would compile and silently bind the wrong view.
   */
  private MainMenuActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bcButton, @NonNull AppCompatButton bcfButton,
      @NonNull AppCompatButton beButton, @NonNull AppCompatButton beiButton,
      @NonNull AppCompatButton biButton, @NonNull AppCompatButton blcButton,
      @NonNull AppCompatButton bsiButton, @NonNull AppCompatButton btButton,
      @NonNull AppCompatButton closeButton, @NonNull TextView errorTextView,
      @NonNull AppCompatButton fpButton, @NonNull AppCompatButton itemButton,
      @NonNull LinearLayout itemLinearLayout, @NonNull TextView loginTextView,
      @NonNull TextView noConnexionTextView, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.bcButton = bcButton;
    this.bcfButton = bcfButton;
    this.beButton = beButton;
    this.beiButton = beiButton;
    this.biButton = biButton;
    this.blcButton = blcButton;
    this.bsiButton = bsiButton;
    this.btButton = btButton;
    this.closeButton = closeButton;
    this.errorTextView = errorTextView;
    this.fpButton = fpButton;
    this.itemButton = itemButton;
    this.itemLinearLayout = itemLinearLayout;
    this.loginTextView = loginTextView;
    this.noConnexionTextView = noConnexionTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  /**
   * Returns the object given to bind, typed as LinearLayout because bind casts it to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater regardless of attachToParent so that it returns the inflated
    // root rather than the parent; attaching, when asked, is done separately below.
    View root = inflater.inflate(R.layout.main_menu_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set;
    // only a full run of lookups reaches the return.
    missingId: {
      // The first missing id in alphabetical order is the one reported: with bcButton and
      // waitTextView both absent, the message names bcButton and waitTextView is never searched.
      id = R.id.bcButton;
      AppCompatButton bcButton = ViewBindings.findChildViewById(rootView, id);
      if (bcButton == null) {
        break missingId;
      }

      id = R.id.bcfButton;
      AppCompatButton bcfButton = ViewBindings.findChildViewById(rootView, id);
      if (bcfButton == null) {
        break missingId;
      }

      id = R.id.beButton;
      AppCompatButton beButton = ViewBindings.findChildViewById(rootView, id);
      if (beButton == null) {
        break missingId;
      }

      id = R.id.beiButton;
      AppCompatButton beiButton = ViewBindings.findChildViewById(rootView, id);
      if (beiButton == null) {
        break missingId;
      }

      id = R.id.biButton;
      AppCompatButton biButton = ViewBindings.findChildViewById(rootView, id);
      if (biButton == null) {
        break missingId;
      }

      id = R.id.blcButton;
      AppCompatButton blcButton = ViewBindings.findChildViewById(rootView, id);
      if (blcButton == null) {
        break missingId;
      }

      id = R.id.bsiButton;
      AppCompatButton bsiButton = ViewBindings.findChildViewById(rootView, id);
      if (bsiButton == null) {
        break missingId;
      }

      id = R.id.btButton;
      AppCompatButton btButton = ViewBindings.findChildViewById(rootView, id);
      if (btButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.fpButton;
      AppCompatButton fpButton = ViewBindings.findChildViewById(rootView, id);
      if (fpButton == null) {
        break missingId;
      }

      id = R.id.itemButton;
      AppCompatButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.itemLinearLayout;
      LinearLayout itemLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLinearLayout == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.noConnexionTextView;
      TextView noConnexionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noConnexionTextView == null) {
        break missingId;
      }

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

      // rootView must be a LinearLayout for this cast; a different root type passes every lookup
      // and then fails here with ClassCastException.
      return new MainMenuActivityBinding((LinearLayout) rootView, bcButton, bcfButton, beButton,
          beiButton, biButton, blcButton, bsiButton, btButton, closeButton, errorTextView, fpButton,
          itemButton, itemLinearLayout, loginTextView, noConnexionTextView, waitImageView,
          waitLinearLayout, waitTextView);
    }
    // id still holds the value assigned just before the failing lookup, so the resource name
    // matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
