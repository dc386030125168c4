/*
 * Binds the enviornment_selector layout to typed final fields: a NestedScrollView, a Button, two
 * LinearLayout groups and six Spinners found beneath a LinearLayout root. Both inflate overloads
 * funnel into bind, which looks up the ten ids in a fixed order. It constructs the object only
 * when every one is found, and otherwise throws with the resource name of the first absent id. On
 * a returned instance no public field is null, and rootView is the exact view bind received.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class EnviornmentSelectorBinding implements ViewBinding {
  /**
   * Not looked up by id; it is the argument of bind, cast to LinearLayout, and is what getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView activityWelcomeEnvironmentSettingsScrollView;

  @NonNull
  public final Spinner blogsEnvironmentSpinner;

  @NonNull
  public final Button debugPanel;

  @NonNull
  public final LinearLayout debugPanelCommunityUrlQaLinearLayout;

  @NonNull
  public final Spinner debugPanelCommunityUrlQaSpinner;

  @NonNull
  public final Spinner debugPanelCommunityUrlSpinner;

  @NonNull
  public final LinearLayout debugPanelContentUrlQaLinearLayout;

  @NonNull
  public final Spinner debugPanelContentUrlQaSpinner;

  @NonNull
  public final Spinner debugPanelContentUrlSpinner;

  @NonNull
  public final Spinner snowPlowEnvironmentSpinner;

  /**
   * Private, so only bind creates instances and every reference arrives already checked for null.
   */
  private EnviornmentSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView activityWelcomeEnvironmentSettingsScrollView,
      @NonNull Spinner blogsEnvironmentSpinner, @NonNull Button debugPanel,
      @NonNull LinearLayout debugPanelCommunityUrlQaLinearLayout,
      @NonNull Spinner debugPanelCommunityUrlQaSpinner,
      @NonNull Spinner debugPanelCommunityUrlSpinner,
      @NonNull LinearLayout debugPanelContentUrlQaLinearLayout,
      @NonNull Spinner debugPanelContentUrlQaSpinner, @NonNull Spinner debugPanelContentUrlSpinner,
      @NonNull Spinner snowPlowEnvironmentSpinner) {
    this.rootView = rootView;
    this.activityWelcomeEnvironmentSettingsScrollView = activityWelcomeEnvironmentSettingsScrollView;
    this.blogsEnvironmentSpinner = blogsEnvironmentSpinner;
    this.debugPanel = debugPanel;
    this.debugPanelCommunityUrlQaLinearLayout = debugPanelCommunityUrlQaLinearLayout;
    this.debugPanelCommunityUrlQaSpinner = debugPanelCommunityUrlQaSpinner;
    this.debugPanelCommunityUrlSpinner = debugPanelCommunityUrlSpinner;
    this.debugPanelContentUrlQaLinearLayout = debugPanelContentUrlQaLinearLayout;
    this.debugPanelContentUrlQaSpinner = debugPanelContentUrlQaSpinner;
    this.debugPanelContentUrlSpinner = debugPanelContentUrlSpinner;
    this.snowPlowEnvironmentSpinner = snowPlowEnvironmentSpinner;
  }

  /**
   * Returns the root typed as LinearLayout, the view callers add to a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnviornmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnviornmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent can supply layout params; the explicit addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.enviornment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all ten ids; any other root class
   * throws ClassCastException at the constructor call.
   */
  @NonNull
  public static EnviornmentSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it names the failed view: with the
      // scroll view present but blogsEnvironmentSpinner absent, id equals
      // R.id.blogsEnvironmentSpinner when the message is built.
      id = R.id.activity_welcome_environment_settings_scroll_view;
      NestedScrollView activityWelcomeEnvironmentSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityWelcomeEnvironmentSettingsScrollView == null) {
        break missingId;
      }

      id = R.id.blogsEnvironmentSpinner;
      Spinner blogsEnvironmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (blogsEnvironmentSpinner == null) {
        break missingId;
      }

      id = R.id.debug_panel;
      Button debugPanel = ViewBindings.findChildViewById(rootView, id);
      if (debugPanel == null) {
        break missingId;
      }

      // The QA container and its spinner are separate required lookups, so removing either from
      // the layout makes bind throw even if the other remains; the same holds for the content pair
      // below.
      id = R.id.debug_panel_community_url_qa_linear_layout;
      LinearLayout debugPanelCommunityUrlQaLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelCommunityUrlQaLinearLayout == null) {
        break missingId;
      }

      id = R.id.debug_panel_community_url_qa_spinner;
      Spinner debugPanelCommunityUrlQaSpinner = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelCommunityUrlQaSpinner == null) {
        break missingId;
      }

      id = R.id.debug_panel_community_url_spinner;
      Spinner debugPanelCommunityUrlSpinner = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelCommunityUrlSpinner == null) {
        break missingId;
      }

      id = R.id.debug_panel_content_url_qa_linear_layout;
      LinearLayout debugPanelContentUrlQaLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelContentUrlQaLinearLayout == null) {
        break missingId;
      }

      id = R.id.debug_panel_content_url_qa_spinner;
      Spinner debugPanelContentUrlQaSpinner = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelContentUrlQaSpinner == null) {
        break missingId;
      }

      id = R.id.debug_panel_content_url_spinner;
      Spinner debugPanelContentUrlSpinner = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelContentUrlSpinner == null) {
        break missingId;
      }

      id = R.id.snowPlowEnvironmentSpinner;
      Spinner snowPlowEnvironmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (snowPlowEnvironmentSpinner == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; with six Spinner parameters, five of them
      // adjacent, a swapped argument would compile and silently mis-wire the fields.
      return new EnviornmentSelectorBinding((LinearLayout) rootView,
          activityWelcomeEnvironmentSettingsScrollView, blogsEnvironmentSpinner, debugPanel,
          debugPanelCommunityUrlQaLinearLayout, debugPanelCommunityUrlQaSpinner,
          debugPanelCommunityUrlSpinner, debugPanelContentUrlQaLinearLayout,
          debugPanelContentUrlQaSpinner, debugPanelContentUrlSpinner, snowPlowEnvironmentSpinner);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
