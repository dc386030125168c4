/*
 * Gives typed access to the four LinearLayout children of the sleep_landing_activity layout:
 * community, lullabies, methods and schedules, under a LinearLayout root. inflate builds the
 * layout and passes the root to bind. bind resolves all four by id and stops at the first one
 * absent. The object stores only these final references, and any click handling on the sections is
 * left to the caller.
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

public final class SleepLandingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout community;

  @NonNull
  public final LinearLayout lullabies;

  @NonNull
  public final LinearLayout methods;

  @NonNull
  public final LinearLayout schedules;

  private SleepLandingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout community, @NonNull LinearLayout lullabies,
      @NonNull LinearLayout methods, @NonNull LinearLayout schedules) {
    this.rootView = rootView;
    this.community = community;
    this.lullabies = lullabies;
    this.methods = methods;
    this.schedules = schedules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepLandingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the layout's own view. addView runs only when
    // attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.sleep_landing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepLandingActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    // Lookups run in the order community, lullabies, methods, schedules. If several are absent,
    // only the first in that order is reported.
    missingId: {
      id = R.id.community;
      LinearLayout community = ViewBindings.findChildViewById(rootView, id);
      if (community == null) {
        break missingId;
      }

      id = R.id.lullabies;
      LinearLayout lullabies = ViewBindings.findChildViewById(rootView, id);
      if (lullabies == null) {
        break missingId;
      }

      id = R.id.methods;
      LinearLayout methods = ViewBindings.findChildViewById(rootView, id);
      if (methods == null) {
        break missingId;
      }

      id = R.id.schedules;
      LinearLayout schedules = ViewBindings.findChildViewById(rootView, id);
      if (schedules == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout throws
      // ClassCastException.
      return new SleepLandingActivityBinding((LinearLayout) rootView, community, lullabies,
          methods, schedules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The break leaves id at the failed lookup. For example, a layout lacking methods and
    // schedules reports methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
