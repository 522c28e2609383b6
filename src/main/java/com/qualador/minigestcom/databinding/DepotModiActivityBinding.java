/*
 * Holds typed references to the views of the depot_modi_activity layout, so callers avoid repeated
 * id lookups. Both inflate overloads load the layout and pass its root to bind. bind looks up
 * thirteen views by id and builds the instance through the private constructor only if every one
 * is present. Callers can also call bind directly on a view they inflated themselves. The fields
 * are final and set once, so an instance reflects the views that were present at bind time.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class DepotModiActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which narrows the
   * return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameErrorTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final TextView titleErrorTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null.
   */
  private DepotModiActivityBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton cancelButton, @NonNull TextView errorTextView,
      @NonNull LinearLayout mainLinearLayout, @NonNull EditText nameEditText,
      @NonNull TextView nameErrorTextView, @NonNull TextView nameTextView,
      @NonNull AppCompatButton okButton, @NonNull EditText titleEditText,
      @NonNull TextView titleErrorTextView, @NonNull TextView titleTextView,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.errorTextView = errorTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.nameEditText = nameEditText;
    this.nameErrorTextView = nameErrorTextView;
    this.nameTextView = nameTextView;
    this.okButton = okButton;
    this.titleEditText = titleEditText;
    this.titleErrorTextView = titleErrorTextView;
    this.titleTextView = titleTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DepotModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root by hand afterward. The parent still supplies
   * layout params during inflation, while attachment is decided here. A true attachToParent needs
   * a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DepotModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.depot_modi_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up below rootView in a fixed order. The shared id variable always holds the id
   * being checked, so when a lookup returns null the break leaves it naming that view. rootView
   * must be a ScrollView, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static DepotModiActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameErrorTextView;
      TextView nameErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.titleErrorTextView;
      TextView titleErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleErrorTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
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

      return new DepotModiActivityBinding((ScrollView) rootView, cancelButton, errorTextView,
          mainLinearLayout, nameEditText, nameErrorTextView, nameTextView, okButton, titleEditText,
          titleErrorTextView, titleTextView, waitImageView, waitLinearLayout, waitTextView);
    }
    // Reached only through a break. Example: if nameEditText is absent, the first three lookups
    // succeed and the fourth returns null. The message then ends with the resource name of
    // R.id.nameEditText, which getResourceName gives in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
