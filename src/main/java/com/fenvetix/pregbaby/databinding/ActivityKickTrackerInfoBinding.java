/*
 * Binds the kick tracker info layout, which exposes no child views, only its LinearLayout root.
 * inflate builds the tree and passes it to bind, which checks only that the root is non-null and
 * is a LinearLayout.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

public final class ActivityKickTrackerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityKickTrackerInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKickTrackerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKickTrackerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kick_tracker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKickTrackerInfoBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only guard, and it puts the argument's
    // name in the exception message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ActivityKickTrackerInfoBinding((LinearLayout) rootView);
  }
}
