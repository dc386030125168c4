/*
 * Binds the feeding community landing layout, a LinearLayout holding a header and two text views
 * named breast and formula. inflate creates the tree from
 * R.layout.activity_feeding_community_landing and passes its root to bind. bind looks up the three
 * views in order and either returns them together or throws, naming the first absent id.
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

public final class ActivityFeedingCommunityLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView breast;

  @NonNull
  public final TextView formula;

  @NonNull
  public final TextView header;

  private ActivityFeedingCommunityLandingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView breast, @NonNull TextView formula, @NonNull TextView header) {
    this.rootView = rootView;
    this.breast = breast;
    this.formula = formula;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedingCommunityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedingCommunityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, which bind needs. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_feeding_community_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedingCommunityLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.breast;
      TextView breast = ViewBindings.findChildViewById(rootView, id);
      if (breast == null) {
        break missingId;
      }

      id = R.id.formula;
      TextView formula = ViewBindings.findChildViewById(rootView, id);
      if (formula == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a missing child
      // is reported before a root of the wrong type.
      return new ActivityFeedingCommunityLandingBinding((LinearLayout) rootView, breast, formula,
          header);
    }
    // Example: if breast and formula exist but header does not, id still holds R.id.header, and
    // the message ends with its resource name in the form package:id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
