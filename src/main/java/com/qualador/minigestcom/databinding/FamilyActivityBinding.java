/*
 * Binds the thirteen views of family_activity, whose root is a LinearLayout, to public final
 * fields. Creation runs inflate, then bind, then the private constructor. bind stops at the first
 * view it cannot find and throws, so an instance exists only when all thirteen are present. The
 * class stores references only: it sets no listeners, text or list contents on any view.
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

public final class FamilyActivityBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout. The cast in bind is what guarantees that
   * type.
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

  /**
   * Only the ListView reference is stored here; this class sets no adapter or items on it.
   */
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
   * Receives views that bind has already null-checked, so it just stores them. Keeping it private
   * forces every instance through bind.
   */
  private FamilyActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addButton,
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
   * Same as inflate(inflater, null, false): no parent layout params and no attachment.
   */
  @NonNull
  public static FamilyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and addView is called afterward only when attachToParent
   * is true. In that case parent must not be null.
   */
  @NonNull
  public static FamilyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and keeps the current one in id, so the error names the first
   * missing view. Example: with addButton and closeButton present but cmdLinearLayout absent, the
   * third check breaks, and getResourceName resolves R.id.cmdLinearLayout for the message.
   */
  @NonNull
  public static FamilyActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      return new FamilyActivityBinding((LinearLayout) rootView, addButton, closeButton,
          cmdLinearLayout, errorTextView, filterLinearLayout, goButton, locateButton,
          locateEditText, myListView, noFilterButton, waitImageView, waitLinearLayout,
          waitTextView);
    }
    // Runs only after a break. A rootView that is not a LinearLayout instead fails at the cast
    // above with ClassCastException, once all lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
