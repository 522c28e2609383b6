/*
 * Inflates or binds the setup_menu_activity layout and holds typed references to its LinearLayout
 * root and eighteen named descendants: eleven AppCompatButton fields, four TextView fields, two
 * LinearLayout containers and one ImageView. Both inflate overloads end in bind, which looks up
 * all eighteen ids in a fixed order. It constructs the binding only when every id is found;
 * otherwise it throws with the first missing id's resource name. Fields are final and assigned
 * once, so the references stay fixed to the views found at bind time.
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

public final class SetupMenuActivityBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton colorButton;

  @NonNull
  public final AppCompatButton customerButton;

  @NonNull
  public final AppCompatButton depotButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final AppCompatButton familyButton;

  @NonNull
  public final AppCompatButton itemButton;

  @NonNull
  public final TextView loginTextView;

  /**
   * The binding only stores these containers and the views inside them; it sets no visibility,
   * text or listener on any of them.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton myAccountButton;

  @NonNull
  public final TextView noConnexionTextView;

  @NonNull
  public final AppCompatButton setupButton;

  @NonNull
  public final AppCompatButton sizeButton;

  @NonNull
  public final AppCompatButton supplierButton;

  @NonNull
  public final AppCompatButton usersButton;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private and reached only from bind, after each of the eighteen lookups has returned a non-null
   * view. The argument order follows the alphabetical order of the ids, the same order as the
   * field list.
   */
  private SetupMenuActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatButton colorButton,
      @NonNull AppCompatButton customerButton, @NonNull AppCompatButton depotButton,
      @NonNull TextView errorTextView, @NonNull AppCompatButton familyButton,
      @NonNull AppCompatButton itemButton, @NonNull TextView loginTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull AppCompatButton myAccountButton,
      @NonNull TextView noConnexionTextView, @NonNull AppCompatButton setupButton,
      @NonNull AppCompatButton sizeButton, @NonNull AppCompatButton supplierButton,
      @NonNull AppCompatButton usersButton, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.colorButton = colorButton;
    this.customerButton = customerButton;
    this.depotButton = depotButton;
    this.errorTextView = errorTextView;
    this.familyButton = familyButton;
    this.itemButton = itemButton;
    this.loginTextView = loginTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.myAccountButton = myAccountButton;
    this.noConnexionTextView = noConnexionTextView;
    this.setupButton = setupButton;
    this.sizeButton = sizeButton;
    this.supplierButton = supplierButton;
    this.usersButton = usersButton;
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
  public static SetupMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and without layout params built
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent, and bind
    // depends on receiving that root.
    View root = inflater.inflate(R.layout.setup_menu_activity, parent, false);
    // With attachToParent set to true, a null parent throws NullPointerException at addView, so
    // callers passing true must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupMenuActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id kept in "id".
    int id;
    // The labeled block lets each failed lookup skip every remaining check. Because ids are tried
    // in field order, missing both errorTextView and waitTextView reports only errorTextView.
    missingId: {
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.colorButton;
      AppCompatButton colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.customerButton;
      AppCompatButton customerButton = ViewBindings.findChildViewById(rootView, id);
      if (customerButton == null) {
        break missingId;
      }

      id = R.id.depotButton;
      AppCompatButton depotButton = ViewBindings.findChildViewById(rootView, id);
      if (depotButton == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.familyButton;
      AppCompatButton familyButton = ViewBindings.findChildViewById(rootView, id);
      if (familyButton == null) {
        break missingId;
      }

      id = R.id.itemButton;
      AppCompatButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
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

      id = R.id.myAccountButton;
      AppCompatButton myAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (myAccountButton == null) {
        break missingId;
      }

      id = R.id.noConnexionTextView;
      TextView noConnexionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noConnexionTextView == null) {
        break missingId;
      }

      id = R.id.setupButton;
      AppCompatButton setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.sizeButton;
      AppCompatButton sizeButton = ViewBindings.findChildViewById(rootView, id);
      if (sizeButton == null) {
        break missingId;
      }

      id = R.id.supplierButton;
      AppCompatButton supplierButton = ViewBindings.findChildViewById(rootView, id);
      if (supplierButton == null) {
        break missingId;
      }

      id = R.id.usersButton;
      AppCompatButton usersButton = ViewBindings.findChildViewById(rootView, id);
      if (usersButton == null) {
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

      // Reached only after all eighteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout and otherwise throws ClassCastException, after the lookups rather than before
      // them.
      return new SetupMenuActivityBinding((LinearLayout) rootView, closeButton, colorButton,
          customerButton, depotButton, errorTextView, familyButton, itemButton, loginTextView,
          mainLinearLayout, myAccountButton, noConnexionTextView, setupButton, sizeButton,
          supplierButton, usersButton, waitImageView, waitLinearLayout, waitTextView);
    }
    // getResourceName turns the numeric id into a package-qualified name such as
    // com.qualador.minigestcom:id/usersButton, so the message names the view instead of giving a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
