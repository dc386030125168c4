/*
 * Binds a FrameLayout root that holds one MaterialButton. inflate creates the root and calls bind,
 * which finds the button by ID. If the button is absent, id still holds R.id.button and the
 * exception names it. A built instance therefore always has a non-null button.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.button.MaterialButton;

public final class ViewHolderNativeCommunityFindGroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  private ViewHolderNativeCommunityFindGroupsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderNativeCommunityFindGroupsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityFindGroupsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params while inflating detached. attachToParent true then requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_holder_native_community_find_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityFindGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block if the required child view is missing.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException, but only
      // after the button was found.
      return new ViewHolderNativeCommunityFindGroupsBinding((FrameLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
