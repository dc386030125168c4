/*
 * Binds the toolbar fragment-container layout, exposing the frame that hosts fragments and the
 * loading frame under a RelativeLayout root. The inflate methods inflate the layout and delegate
 * to bind. bind finds both frames by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ActivityFragmentContainerToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout loading;

  private ActivityFragmentContainerToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout loading) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added afterwards, so passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fragment_container_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerToolbarBinding bind(@NonNull View rootView) {
    int id;
    // If fragment_container is missing, the lookup of loading never runs, so only the first absent
    // ID appears in the error.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ActivityFragmentContainerToolbarBinding((RelativeLayout) rootView,
          fragmentContainer, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
