/*
 * Gives typed access to the rows of the fragment_settings layout, rooted at a LinearLayout. Each
 * row appears as a container field, and three of them (community, measurements, notification) are
 * paired with a value TextView. inflate creates the tree, optionally attaches it, and passes it to
 * bind. bind confirms all ten children exist in field order before building the immutable holder;
 * the first missing id ends the search and is reported in the exception.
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

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, public and final: set once in the constructor and never reassigned, so
   * holding the binding keeps strong references to these views.
   */
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final LinearLayout adDebugger;

  @NonNull
  public final LinearLayout communityContainer;

  @NonNull
  public final TextView communityValue;

  @NonNull
  public final LinearLayout doNotSellInfoContainer;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final LinearLayout measurementsContainer;

  @NonNull
  public final TextView measurementsValue;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final TextView notificationValue;

  /**
   * Ten children plus the root are passed by position; several share the LinearLayout type, so
   * swapping two of those arguments would still compile but attach views to the wrong fields.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull LinearLayout adDebugger,
      @NonNull LinearLayout communityContainer, @NonNull TextView communityValue,
      @NonNull LinearLayout doNotSellInfoContainer, @NonNull LinearLayout emailContainer,
      @NonNull LinearLayout measurementsContainer, @NonNull TextView measurementsValue,
      @NonNull LinearLayout notificationContainer, @NonNull TextView notificationValue) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.adDebugger = adDebugger;
    this.communityContainer = communityContainer;
    this.communityValue = communityValue;
    this.doNotSellInfoContainer = doNotSellInfoContainer;
    this.emailContainer = emailContainer;
    this.measurementsContainer = measurementsContainer;
    this.measurementsValue = measurementsValue;
    this.notificationContainer = notificationContainer;
    this.notificationValue = notificationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false gives the root the parent's layout params,
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null, so callers
      // that want attachment must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      // Checked second: if ad_choices_container exists but ad_debugger does not, id holds
      // R.id.ad_debugger at the break, and later lookups such as email_container are never
      // attempted.
      id = R.id.ad_debugger;
      LinearLayout adDebugger = ViewBindings.findChildViewById(rootView, id);
      if (adDebugger == null) {
        break missingId;
      }

      id = R.id.community_container;
      LinearLayout communityContainer = ViewBindings.findChildViewById(rootView, id);
      if (communityContainer == null) {
        break missingId;
      }

      id = R.id.community_value;
      TextView communityValue = ViewBindings.findChildViewById(rootView, id);
      if (communityValue == null) {
        break missingId;
      }

      id = R.id.do_not_sell_info_container;
      LinearLayout doNotSellInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (doNotSellInfoContainer == null) {
        break missingId;
      }

      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.measurements_container;
      LinearLayout measurementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (measurementsContainer == null) {
        break missingId;
      }

      id = R.id.measurements_value;
      TextView measurementsValue = ViewBindings.findChildViewById(rootView, id);
      if (measurementsValue == null) {
        break missingId;
      }

      id = R.id.notification_container;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notification_value;
      TextView notificationValue = ViewBindings.findChildViewById(rootView, id);
      if (notificationValue == null) {
        break missingId;
      }

      // Every one of the ten checks must pass to reach this; the LinearLayout cast also requires
      // the inflated root itself to be a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, adChoicesContainer, adDebugger,
          communityContainer, communityValue, doNotSellInfoContainer, emailContainer,
          measurementsContainer, measurementsValue, notificationContainer, notificationValue);
    }
    // The message gives the full resource name, e.g.
    // "com.fenvetix.pregbaby:id/notification_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
