/*
 * Holds typed references to the views of the feeding landing layout so callers avoid repeated ID
 * lookups. Callers get an instance from an inflate method, which inflates the layout and hands its
 * root to bind, or they call bind directly on a view already inflated from that layout. bind looks
 * up each required child by ID in a fixed order. It throws a NullPointerException naming the first
 * one that is absent, so every public field is non-null once an instance exists.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ActivityFeedingLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included banner ad container is wrapped in its own binding rather than exposed as a plain
   * View, so its children are reached through that nested object.
   */
  @NonNull
  public final BannerFooterAdViewBinding adContainer;

  @NonNull
  public final View bottomCenterDivider;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final LinearLayout community;

  @NonNull
  public final LinearLayout feedingBabyEnoughBtn;

  @NonNull
  public final LinearLayout feedingGuideBtn;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final LinearLayout topRow;

  private ActivityFeedingLandingBinding(@NonNull LinearLayout rootView,
      @NonNull BannerFooterAdViewBinding adContainer, @NonNull View bottomCenterDivider,
      @NonNull LinearLayout bottomRow, @NonNull LinearLayout community,
      @NonNull LinearLayout feedingBabyEnoughBtn, @NonNull LinearLayout feedingGuideBtn,
      @NonNull View middleDivider, @NonNull View topDivider, @NonNull LinearLayout topRow) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomCenterDivider = bottomCenterDivider;
    this.bottomRow = bottomRow;
    this.community = community;
    this.feedingBabyEnoughBtn = feedingBabyEnoughBtn;
    this.feedingGuideBtn = feedingGuideBtn;
    this.middleDivider = middleDivider;
    this.topDivider = topDivider;
    this.topRow = topRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedingLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while this method keeps
    // control of attaching. When attachToParent is true, parent must be non-null, or the addView
    // call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feeding_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedingLandingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below. id always
    // holds the ID being looked up, so the message names the first missing view in this order.
    missingId: {
      id = R.id.ad_container;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so an exception thrown inside it
      // surfaces before the remaining views are checked.
      BannerFooterAdViewBinding binding_adContainer = BannerFooterAdViewBinding.bind(adContainer);

      id = R.id.bottom_center_divider;
      View bottomCenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenterDivider == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.community;
      LinearLayout community = ViewBindings.findChildViewById(rootView, id);
      if (community == null) {
        break missingId;
      }

      id = R.id.feeding_baby_enough_btn;
      LinearLayout feedingBabyEnoughBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedingBabyEnoughBtn == null) {
        break missingId;
      }

      id = R.id.feeding_guide_btn;
      LinearLayout feedingGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedingGuideBtn == null) {
        break missingId;
      }

      id = R.id.middle_divider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here
      // even if every child was found.
      return new ActivityFeedingLandingBinding((LinearLayout) rootView, binding_adContainer,
          bottomCenterDivider, bottomRow, community, feedingBabyEnoughBtn, feedingGuideBtn,
          middleDivider, topDivider, topRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
