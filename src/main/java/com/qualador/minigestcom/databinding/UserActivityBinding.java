/*
 * Binds the views of the R.layout.user_activity hierarchy, a LinearLayout root with thirteen
 * required children, to typed public final fields. The two inflate overloads inflate that layout
 * and hand its root to bind; bind can also be called directly on a root inflated elsewhere. bind
 * checks every child ID in a fixed order and constructs the object only when all are present, so
 * callers may use each field without a null check. Instances hold only these references and never
 * change after construction.
 */
package com.qualador.minigestcom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualador.minigestcom.R;

public final class UserActivityBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot typed as LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout filterLinearLayout;

  @NonNull
  public final AppCompatButton goButton;

  @NonNull
  public final AppCompatButton locateButton;

  @NonNull
  public final EditText locateEditText;

  @NonNull
  public final ListView myListView;

  @NonNull
  public final AppCompatButton noFilterButton;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private constructor whose only caller is bind, which passes each view only after checking that
   * it is not null.
   */
  private UserActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addButton,
      @NonNull AppCompatButton closeButton, @NonNull LinearLayout cmdLinearLayout,
      @NonNull TextView errorTextView, @NonNull LinearLayout filterLinearLayout,
      @NonNull AppCompatButton goButton, @NonNull AppCompatButton locateButton,
      @NonNull EditText locateEditText, @NonNull ListView myListView,
      @NonNull AppCompatButton noFilterButton, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.errorTextView = errorTextView;
    this.filterLinearLayout = filterLinearLayout;
    this.goButton = goButton;
    this.locateButton = locateButton;
    this.locateEditText = locateEditText;
    this.myListView = myListView;
    this.noFilterButton = noFilterButton;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment by delegating to the three-argument overload;
   * without a parent the root gets no layout parameters from the inflater.
   */
  @NonNull
  public static UserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the layout
    // root that bind expects rather than parent.
    View root = inflater.inflate(R.layout.user_activity, parent, false);
    // The root is added to parent before bind checks the children, so a later missing-view failure
    // leaves it attached; with attachToParent true and a null parent this throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id holding the missing ID. Falling out of
    // the block always means a failure, because success returns from inside it.
    missingId: {
      // Lookups run from addButton first to waitTextView last and stop at the first miss; if both
      // goButton and myListView are absent, for example, only goButton is reported.
      id = R.id.addButton;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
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

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.filterLinearLayout;
      LinearLayout filterLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLinearLayout == null) {
        break missingId;
      }

      id = R.id.goButton;
      AppCompatButton goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.locateButton;
      AppCompatButton locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.locateEditText;
      EditText locateEditText = ViewBindings.findChildViewById(rootView, id);
      if (locateEditText == null) {
        break missingId;
      }

      id = R.id.myListView;
      ListView myListView = ViewBindings.findChildViewById(rootView, id);
      if (myListView == null) {
        break missingId;
      }

      id = R.id.noFilterButton;
      AppCompatButton noFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (noFilterButton == null) {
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

      // The root is cast to LinearLayout only here, after all thirteen lookups have succeeded; a
      // root of another type throws a ClassCastException.
      return new UserActivityBinding((LinearLayout) rootView, addButton, closeButton,
          cmdLinearLayout, errorTextView, filterLinearLayout, goButton, locateButton, locateEditText,
          myListView, noFilterButton, waitImageView, waitLinearLayout, waitTextView);
    }
    // getResourceName turns the failed ID into a name ending in id/ plus the view ID, such as
    // id/locateEditText, for the message below; the method then throws instead of returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
