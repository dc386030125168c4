/*
 * Binds the getting-enough landing layout, giving direct access to two LinearLayout containers,
 * one for breast feeding and one for formula feeding, under a LinearLayout root. inflate builds
 * the view tree and passes its root to bind. bind resolves both containers by ID and creates no
 * instance unless both exist.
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

public final class ActivityGettingEnoughLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout breastFeedingContainer;

  @NonNull
  public final LinearLayout formulaFeedingContainer;

  private ActivityGettingEnoughLandingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout breastFeedingContainer, @NonNull LinearLayout formulaFeedingContainer) {
    this.rootView = rootView;
    this.breastFeedingContainer = breastFeedingContainer;
    this.formulaFeedingContainer = formulaFeedingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGettingEnoughLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent: the root is inflated detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGettingEnoughLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_getting_enough_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGettingEnoughLandingBinding bind(@NonNull View rootView) {
    int id;
    // The breast container is looked up first, then the formula container. The first lookup that
    // returns null ends the block, and its ID, still held in id, becomes a resource name for the
    // exception message.
    missingId: {
      id = R.id.breast_feeding_container;
      LinearLayout breastFeedingContainer = ViewBindings.findChildViewById(rootView, id);
      if (breastFeedingContainer == null) {
        break missingId;
      }

      id = R.id.formula_feeding_container;
      LinearLayout formulaFeedingContainer = ViewBindings.findChildViewById(rootView, id);
      if (formulaFeedingContainer == null) {
        break missingId;
      }

      return new ActivityGettingEnoughLandingBinding((LinearLayout) rootView, breastFeedingContainer,
          formulaFeedingContainer);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the message names the
    // exact entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
