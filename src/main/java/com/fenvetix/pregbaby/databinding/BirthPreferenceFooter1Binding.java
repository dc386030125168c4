/*
 * Inflates or wraps the birth_preference_footer_1 layout and exposes its LinearLayout root
 * together with two LinearLayout children, birthPreferenceNavButtonAfterDelivery and
 * birthPreferenceNavButtonGetStarted. inflate builds the tree and delegates to bind. bind looks up
 * both children by id, in that order, and throws NullPointerException naming the first one it
 * cannot find, so a returned instance never holds a null child.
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

public final class BirthPreferenceFooter1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout birthPreferenceNavButtonAfterDelivery;

  @NonNull
  public final LinearLayout birthPreferenceNavButtonGetStarted;

  private BirthPreferenceFooter1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout birthPreferenceNavButtonAfterDelivery,
      @NonNull LinearLayout birthPreferenceNavButtonGetStarted) {
    this.rootView = rootView;
    this.birthPreferenceNavButtonAfterDelivery = birthPreferenceNavButtonAfterDelivery;
    this.birthPreferenceNavButtonGetStarted = birthPreferenceNavButtonGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferenceFooter1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferenceFooter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only supplies layout params;
    // the add below runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.birth_preference_footer_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferenceFooter1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.birth_preference_nav_button_after_delivery;
      // The generic lookup casts on assignment, so a view of another type under this id throws
      // ClassCastException instead.
      LinearLayout birthPreferenceNavButtonAfterDelivery = ViewBindings.findChildViewById(rootView, id);
      if (birthPreferenceNavButtonAfterDelivery == null) {
        break missingId;
      }

      // Looked up only after the first button is found, so when both are missing the exception
      // names birth_preference_nav_button_after_delivery.
      id = R.id.birth_preference_nav_button_get_started;
      LinearLayout birthPreferenceNavButtonGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (birthPreferenceNavButtonGetStarted == null) {
        break missingId;
      }

      return new BirthPreferenceFooter1Binding((LinearLayout) rootView,
          birthPreferenceNavButtonAfterDelivery, birthPreferenceNavButtonGetStarted);
    }
    // Reached only through break, with id still holding the failed lookup; getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
