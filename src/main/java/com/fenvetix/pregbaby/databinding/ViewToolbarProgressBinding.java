/*
 * Wraps the toolbar progress layout, whose only bound view is its FrameLayout root. inflate builds
 * R.layout.view_toolbar_progress and hands the result to bind, which checks for null and casts.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

public final class ViewToolbarProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewToolbarProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached; addView attaches it only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarProgressBinding bind(@NonNull View rootView) {
    // Without child views to look up, this explicit check is the only guard, so a null root fails
    // here with the message "rootView" rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not a FrameLayout.
    return new ViewToolbarProgressBinding((FrameLayout) rootView);
  }
}
