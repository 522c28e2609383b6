/*
 * Turns the main_activity layout into an object with one final field per required view. inflate
 * builds the view tree and hands it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks up every required child by id and passes the found views to the
 * private constructor. If any lookup returns null, it throws a NullPointerException naming the
 * first missing id, so a layout that lost or renamed a view fails at bind time rather than later
 * as a null field.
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

public final class MainActivityBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, narrowed to LinearLayout by the cast there, and it is
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton aboutButton;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final AppCompatButton connectToExistingAccountButton;

  @NonNull
  public final AppCompatButton createNewAccountButton;

  @NonNull
  public final AppCompatButton demoButton;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton newVersionButton;

  @NonNull
  public final TextView noConnexionTextView;

  @NonNull
  public final AppCompatButton setupButton;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final TextView versionTextView;

  /**
   * Arguments are positional and eleven share the type AppCompatButton, so swapping two of them at
   * the call site would still compile while wiring the wrong button to a field.
   */
  private MainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton aboutButton, @NonNull AppCompatButton closeButton,
      @NonNull LinearLayout cmdLinearLayout,
      @NonNull AppCompatButton connectToExistingAccountButton,
      @NonNull AppCompatButton createNewAccountButton, @NonNull AppCompatButton demoButton,
      @NonNull TextView loginTextView, @NonNull AppCompatButton logoutButton,
      @NonNull LinearLayout mainLinearLayout, @NonNull AppCompatButton newVersionButton,
      @NonNull TextView noConnexionTextView, @NonNull AppCompatButton setupButton,
      @NonNull AppCompatButton startButton, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.closeButton = closeButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.connectToExistingAccountButton = connectToExistingAccountButton;
    this.createNewAccountButton = createNewAccountButton;
    this.demoButton = demoButton;
    this.loginTextView = loginTextView;
    this.logoutButton = logoutButton;
    this.mainLinearLayout = mainLinearLayout;
    this.newVersionButton = newVersionButton;
    this.noConnexionTextView = noConnexionTextView;
    this.setupButton = setupButton;
    this.startButton = startButton;
    this.versionTextView = versionTextView;
  }

  /**
   * Returns the layout's top view, which is what a caller hands to Activity.setContentView or adds
   * to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater then returns the layout's own root
    // instead of the parent, and bind needs that root; parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the id that failed; a
    // successful bind returns from inside the block and never reaches the throw below.
    missingId: {
      // Lookups run in alphabetical order of the field names and stop at the first miss: if both
      // closeButton and demoButton were absent, only closeButton would be reported.
      id = R.id.aboutButton;
      AppCompatButton aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cmdLinearLayout;
      LinearLayout cmdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmdLinearLayout == null) {
        break missingId;
      }

      id = R.id.connectToExistingAccountButton;
      AppCompatButton connectToExistingAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (connectToExistingAccountButton == null) {
        break missingId;
      }

      id = R.id.createNewAccountButton;
      AppCompatButton createNewAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewAccountButton == null) {
        break missingId;
      }

      id = R.id.demoButton;
      AppCompatButton demoButton = ViewBindings.findChildViewById(rootView, id);
      if (demoButton == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.newVersionButton;
      AppCompatButton newVersionButton = ViewBindings.findChildViewById(rootView, id);
      if (newVersionButton == null) {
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

      id = R.id.startButton;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, so a root that is not a
      // LinearLayout but does contain every id fails here with ClassCastException instead of the
      // message below.
      return new MainActivityBinding((LinearLayout) rootView, aboutButton, closeButton,
          cmdLinearLayout, connectToExistingAccountButton, createNewAccountButton, demoButton,
          loginTextView, logoutButton, mainLinearLayout, newVersionButton, noConnexionTextView,
          setupButton, startButton, versionTextView);
    }
    // Reports the full resource name, e.g. com.qualador.minigestcom:id/closeButton, which is easier
    // to trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a partial binding, so callers never
    // receive an object with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
