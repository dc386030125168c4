/*
 * Gives typed access to the inflated dialog_fragment_loyalty_reward_details_claimed_digital tree:
 * its close icon, code text, copy button, expiry text and shop button. inflate builds the tree and
 * passes the root to bind. bind looks up those five views in a fixed order and creates the
 * instance only when it has found all of them, stopping at the first one that is missing.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_fragment_loyalty_reward_details_claimed_digital: a claimed digital reward's coupon code with its copy button, expiry date, shop button and close button. bind throws on the first missing view, so no field is ever null.
 */
public final class DialogFragmentLoyaltyRewardDetailsClaimedDigitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * code and expirationDateView are plain TextViews; bind leaves their text as the layout defines
   * it until a caller sets it.
   */
  @NonNull
  public final TextView code;

  @NonNull
  public final MaterialButton copyCode;

  @NonNull
  public final TextView expirationDateView;

  @NonNull
  public final MaterialButton startShoppingButton;

  private DialogFragmentLoyaltyRewardDetailsClaimedDigitalBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView code, @NonNull MaterialButton copyCode, @NonNull TextView expirationDateView, @NonNull MaterialButton startShoppingButton) {
    this.rootView = rootView;
    this.close = close;
    this.code = code;
    this.copyCode = copyCode;
    this.expirationDateView = expirationDateView;
    this.startShoppingButton = startShoppingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoyaltyRewardDetailsClaimedDigitalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLoyaltyRewardDetailsClaimedDigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; only the branch below adds the view, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_loyalty_reward_details_claimed_digital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLoyaltyRewardDetailsClaimedDigitalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order close, code, copy_code, expiration_date_view,
      // start_shopping_button; id holds the one being tried, so the error names the earliest
      // missing view in that order.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.copy_code;
      MaterialButton copyCode = ViewBindings.findChildViewById(rootView, id);
      if (copyCode == null) {
        break missingId;
      }

      id = R.id.expiration_date_view;
      TextView expirationDateView = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateView == null) {
        break missingId;
      }

      id = R.id.start_shopping_button;
      MaterialButton startShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (startShoppingButton == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException only once every child is present.
      return new DialogFragmentLoyaltyRewardDetailsClaimedDigitalBinding((LinearLayout) rootView, close, code, copyCode, expirationDateView, startShoppingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
