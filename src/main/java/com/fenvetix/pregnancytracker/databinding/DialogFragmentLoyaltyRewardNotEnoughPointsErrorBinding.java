/*
 * Gives typed access to the inflated dialog_fragment_loyalty_reward_not_enough_points_error tree:
 * its close and earn-more buttons. inflate builds the tree and passes the root to bind. bind looks
 * up close_button and then earn_more_button, and creates the instance only if it finds both.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_fragment_loyalty_reward_not_enough_points_error: the not-enough-points dialog's close and earn-more buttons. bind throws on the first missing view, so no field is ever null.
 */
public final class DialogFragmentLoyaltyRewardNotEnoughPointsErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton earnMoreButton;

  private DialogFragmentLoyaltyRewardNotEnoughPointsErrorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton, @NonNull MaterialButton earnMoreButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.earnMoreButton = earnMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoyaltyRewardNotEnoughPointsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLoyaltyRewardNotEnoughPointsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater; the view is added below only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_loyalty_reward_not_enough_points_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLoyaltyRewardNotEnoughPointsErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id names the lookup under way; with both buttons missing, the message names close_button,
      // because it is tried first.
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.earn_more_button;
      MaterialButton earnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (earnMoreButton == null) {
        break missingId;
      }

      // Reached only when both buttons exist; casting the root to LinearLayout throws
      // ClassCastException for any other root type.
      return new DialogFragmentLoyaltyRewardNotEnoughPointsErrorBinding((LinearLayout) rootView, closeButton, earnMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
