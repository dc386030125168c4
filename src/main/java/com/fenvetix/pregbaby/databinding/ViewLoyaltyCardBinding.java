/*
 * Wraps view_loyalty_card: inflate inflates the layout without attaching it and optionally adds it
 * to parent. bind then looks up the four text views in a fixed order and builds the binding from
 * them and the LinearLayout root. The public fields give direct access to the FAQ, my-points,
 * rewards and points views.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for view_loyalty_card: the More screen's rewards card, with the member's points and its
 * my-points, rewards and FAQ entries.
 */
public final class ViewLoyaltyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loyaltyFaq;

  @NonNull
  public final TextView loyaltyMyPoints;

  @NonNull
  public final TextView loyaltyRewards;

  @NonNull
  public final TextView rewardPoints;

  private ViewLoyaltyCardBinding(@NonNull LinearLayout rootView, @NonNull TextView loyaltyFaq, @NonNull TextView loyaltyMyPoints, @NonNull TextView loyaltyRewards, @NonNull TextView rewardPoints) {
    this.rootView = rootView;
    this.loyaltyFaq = loyaltyFaq;
    this.loyaltyMyPoints = loyaltyMyPoints;
    this.loyaltyRewards = loyaltyRewards;
    this.rewardPoints = rewardPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card's own root; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.view_loyalty_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoyaltyCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order faq, my points, rewards, points. The first one that returns null
      // ends the block, leaving id at that view's id.
      id = R.id.loyalty_faq;
      TextView loyaltyFaq = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFaq == null) {
        break missingId;
      }

      id = R.id.loyalty_my_points;
      TextView loyaltyMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyMyPoints == null) {
        break missingId;
      }

      id = R.id.loyalty_rewards;
      TextView loyaltyRewards = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewards == null) {
        break missingId;
      }

      id = R.id.reward_points;
      TextView rewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardPoints == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four views are found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ViewLoyaltyCardBinding((LinearLayout) rootView, loyaltyFaq, loyaltyMyPoints, loyaltyRewards, rewardPoints);
    }
    // For example, if reward_points alone is absent, id holds R.id.reward_points and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
