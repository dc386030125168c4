/*
 * Gives typed access to the inflated activity_growth_tracker_info tree: its header, toolbar and
 * content container. inflate builds the tree and passes its root to bind. bind finds header,
 * toolbar and container in that order and creates the instance only when all three are present.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for activity_growth_tracker_info: the header with its toolbar and the container of the info content. bind throws on the first missing view, so no field is ever null.
 */
public final class ActivityGrowthTrackerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout container;

  private ActivityGrowthTrackerInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout header, @NonNull Toolbar toolbar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrowthTrackerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrowthTrackerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the view is added by hand only when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_growth_tracker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrowthTrackerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so if toolbar is missing the message names toolbar even
      // though header was found.
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found; any other root
      // type throws ClassCastException here.
      return new ActivityGrowthTrackerInfoBinding((LinearLayout) rootView, header, toolbar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
