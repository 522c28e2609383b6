/*
 * Holds the views of R.layout.locate_company_activity, whose root is a LinearLayout. These include
 * a ListView, a search EditText with its find button, several command buttons and a wait indicator
 * group. inflate builds the tree and passes its root to bind, which looks up each child by ID and
 * only then constructs the binding, so every public field is set once an instance exists. If any
 * ID is absent from the tree, bind throws and names that ID instead of returning.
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

public final class LocateCompanyActivityBinding implements ViewBinding {
  /**
   * Private and surfaced through getRoot with its LinearLayout type; bind casts the supplied root
   * to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout cmdLinearLayout;

  @NonNull
  public final ListView companyListView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout filterLinearLayout;

  @NonNull
  public final AppCompatButton findButton;

  @NonNull
  public final EditText findEditText;

  @NonNull
  public final AppCompatButton noCompanyButton;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Reached only from bind after all lookups succeed, so none of the stored references is null.
   */
  private LocateCompanyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull LinearLayout cmdLinearLayout,
      @NonNull ListView companyListView, @NonNull TextView errorTextView,
      @NonNull LinearLayout filterLinearLayout, @NonNull AppCompatButton findButton,
      @NonNull EditText findEditText, @NonNull AppCompatButton noCompanyButton,
      @NonNull ImageView waitImageView, @NonNull LinearLayout waitLinearLayout,
      @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cmdLinearLayout = cmdLinearLayout;
    this.companyListView = companyListView;
    this.errorTextView = errorTextView;
    this.filterLinearLayout = filterLinearLayout;
    this.findButton = findButton;
    this.findEditText = findEditText;
    this.noCompanyButton = noCompanyButton;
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
   * Inflates with no parent and no attachment, leaving the root detached for the caller to place.
   */
  @NonNull
  public static LocateCompanyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params to the inflater. Attaching is done
   * afterwards by addView, so bind sees the layout root itself and not the parent.
   */
  @NonNull
  public static LocateCompanyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.locate_company_activity, parent, false);
    // A true flag with a null parent fails on this call, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the expected IDs in a fixed order under rootView. The first lookup that returns null
   * breaks out of the labeled block with id still set to that ID.
   */
  @NonNull
  public static LocateCompanyActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cmdLinearLayout;
      LinearLayout cmdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmdLinearLayout == null) {
        break missingId;
      }

      id = R.id.companyListView;
      ListView companyListView = ViewBindings.findChildViewById(rootView, id);
      if (companyListView == null) {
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

      id = R.id.findButton;
      AppCompatButton findButton = ViewBindings.findChildViewById(rootView, id);
      if (findButton == null) {
        break missingId;
      }

      id = R.id.findEditText;
      EditText findEditText = ViewBindings.findChildViewById(rootView, id);
      if (findEditText == null) {
        break missingId;
      }

      id = R.id.noCompanyButton;
      AppCompatButton noCompanyButton = ViewBindings.findChildViewById(rootView, id);
      if (noCompanyButton == null) {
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

      // The LinearLayout cast depends on the layout's root type; a root of another type throws
      // ClassCastException here.
      return new LocateCompanyActivityBinding((LinearLayout) rootView, cancelButton, cmdLinearLayout,
          companyListView, errorTextView, filterLinearLayout, findButton, findEditText,
          noCompanyButton, waitImageView, waitLinearLayout, waitTextView);
    }
    // If findButton were the first view not found, this would yield
    // com.qualador.minigestcom:id/findButton for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
