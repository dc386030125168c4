/*
 * Holds the LinearLayout root of the view_rater_activity layout and three LinearLayout containers
 * found beneath it. inflate creates the tree and passes it to bind. bind resolves
 * appRaterDialogContainer, feedbackDialogContainer and rateDialogContainer in that order, and the
 * private constructor stores them as final non-null fields.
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

public final class ViewRaterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appRaterDialogContainer;

  @NonNull
  public final LinearLayout feedbackDialogContainer;

  @NonNull
  public final LinearLayout rateDialogContainer;

  /**
   * Private; bind is the only caller, and it calls only after each container has been found.
   */
  private ViewRaterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appRaterDialogContainer,
      @NonNull LinearLayout feedbackDialogContainer,
      @NonNull LinearLayout rateDialogContainer) {
    this.rootView = rootView;
    this.appRaterDialogContainer = appRaterDialogContainer;
    this.feedbackDialogContainer = feedbackDialogContainer;
    this.rateDialogContainer = rateDialogContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRaterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRaterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rater_activity, parent, false);
    // A true attachToParent needs a non-null parent, since parent is dereferenced only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRaterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These ids use camel case. The order of the three lookups decides which id the missing-view
      // message names when more than one is absent.
      id = R.id.appRaterDialogContainer;
      LinearLayout appRaterDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (appRaterDialogContainer == null) {
        break missingId;
      }

      id = R.id.feedbackDialogContainer;
      LinearLayout feedbackDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDialogContainer == null) {
        break missingId;
      }

      id = R.id.rateDialogContainer;
      LinearLayout rateDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast happens only after all three lookups succeed.
      return new ViewRaterActivityBinding((LinearLayout) rootView, appRaterDialogContainer,
          feedbackDialogContainer, rateDialogContainer);
    }
    // With none of the containers present, only the first lookup runs, so the message names
    // appRaterDialogContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
