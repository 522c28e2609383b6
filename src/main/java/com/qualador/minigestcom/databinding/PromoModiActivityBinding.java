/*
 * Gives typed, non-null handles to the views of the promo_modi_activity layout, whose top view is
 * a ScrollView. The two inflate methods turn the layout resource into a view tree and hand it to
 * bind. bind can also be called directly on a tree inflated elsewhere; it looks up each required
 * child by id in a fixed order and passes them all to the private constructor. A missing child
 * stops binding with a NullPointerException naming that id, so a built instance always holds every
 * field. The object keeps no state beyond these final references.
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

public final class PromoModiActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reached only through getRoot; bind casts the view it receives to
   * ScrollView, so the layout's root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final EditText date1EditText;

  @NonNull
  public final TextView date1ErrorTextView;

  @NonNull
  public final EditText date2EditText;

  @NonNull
  public final TextView date2ErrorTextView;

  @NonNull
  public final TextView errorTextView;

  /**
   * Bound from R.id.itemHT_EditText; the field name drops the underscore, so search the layout for
   * the underscored id, as also for itemTTC_EditText, promoHT_EditText and promoTTC_EditText.
   */
  @NonNull
  public final EditText itemHTEditText;

  @NonNull
  public final EditText itemTTCEditText;

  @NonNull
  public final TextView itemTextView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final LinearLayout packLinearLayout;

  @NonNull
  public final TextView priceErrorTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final EditText promoHTEditText;

  @NonNull
  public final EditText promoTTCEditText;

  @NonNull
  public final TextView promoTextView;

  @NonNull
  public final ImageView waitImageView;

  @NonNull
  public final LinearLayout waitLinearLayout;

  @NonNull
  public final TextView waitTextView;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; each view is stored in the same order as the parameters.
   */
  private PromoModiActivityBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton cancelButton, @NonNull EditText date1EditText,
      @NonNull TextView date1ErrorTextView, @NonNull EditText date2EditText,
      @NonNull TextView date2ErrorTextView, @NonNull TextView errorTextView,
      @NonNull EditText itemHTEditText, @NonNull EditText itemTTCEditText,
      @NonNull TextView itemTextView, @NonNull LinearLayout mainLinearLayout,
      @NonNull AppCompatButton okButton, @NonNull LinearLayout packLinearLayout,
      @NonNull TextView priceErrorTextView, @NonNull TextView priceTextView,
      @NonNull EditText promoHTEditText, @NonNull EditText promoTTCEditText,
      @NonNull TextView promoTextView, @NonNull ImageView waitImageView,
      @NonNull LinearLayout waitLinearLayout, @NonNull TextView waitTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.date1EditText = date1EditText;
    this.date1ErrorTextView = date1ErrorTextView;
    this.date2EditText = date2EditText;
    this.date2ErrorTextView = date2ErrorTextView;
    this.errorTextView = errorTextView;
    this.itemHTEditText = itemHTEditText;
    this.itemTTCEditText = itemTTCEditText;
    this.itemTextView = itemTextView;
    this.mainLinearLayout = mainLinearLayout;
    this.okButton = okButton;
    this.packLinearLayout = packLinearLayout;
    this.priceErrorTextView = priceErrorTextView;
    this.priceTextView = priceTextView;
    this.promoHTEditText = promoHTEditText;
    this.promoTTCEditText = promoTTCEditText;
    this.promoTextView = promoTextView;
    this.waitImageView = waitImageView;
    this.waitLinearLayout = waitLinearLayout;
    this.waitTextView = waitTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoModiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoModiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a given parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.promo_modi_activity, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoModiActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to look up before searching, so a break leaves id naming
    // the first missing view; the search follows field order, so with both date1EditText and
    // okButton absent only date1EditText is reported.
    missingId: {
      id = R.id.cancelButton;
      // ViewBindings.findChildViewById searches only below rootView, not rootView itself, and
      // returns null when no descendant has the id; the result is typed by inference, so a view of
      // another class under that id fails with ClassCastException rather than null.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.date1EditText;
      EditText date1EditText = ViewBindings.findChildViewById(rootView, id);
      if (date1EditText == null) {
        break missingId;
      }

      id = R.id.date1ErrorTextView;
      TextView date1ErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (date1ErrorTextView == null) {
        break missingId;
      }

      id = R.id.date2EditText;
      EditText date2EditText = ViewBindings.findChildViewById(rootView, id);
      if (date2EditText == null) {
        break missingId;
      }

      id = R.id.date2ErrorTextView;
      TextView date2ErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (date2ErrorTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.itemHT_EditText;
      EditText itemHTEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemHTEditText == null) {
        break missingId;
      }

      id = R.id.itemTTC_EditText;
      EditText itemTTCEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemTTCEditText == null) {
        break missingId;
      }

      id = R.id.itemTextView;
      TextView itemTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.packLinearLayout;
      LinearLayout packLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (packLinearLayout == null) {
        break missingId;
      }

      id = R.id.priceErrorTextView;
      TextView priceErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceErrorTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.promoHT_EditText;
      EditText promoHTEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoHTEditText == null) {
        break missingId;
      }

      id = R.id.promoTTC_EditText;
      EditText promoTTCEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoTTCEditText == null) {
        break missingId;
      }

      id = R.id.promoTextView;
      TextView promoTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoTextView == null) {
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

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if bind
      // was handed a root that is not a ScrollView.
      return new PromoModiActivityBinding((ScrollView) rootView, cancelButton, date1EditText,
          date1ErrorTextView, date2EditText, date2ErrorTextView, errorTextView, itemHTEditText,
          itemTTCEditText, itemTextView, mainLinearLayout, okButton, packLinearLayout,
          priceErrorTextView, priceTextView, promoHTEditText, promoTTCEditText, promoTextView,
          waitImageView, waitLinearLayout, waitTextView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // date2EditText yields a message ending in id/date2EditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
