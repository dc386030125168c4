/*
 * Inflates or binds a FrameLayout-rooted layout and resolves its one required child, a
 * MaterialButton with ID button. Both inflate overloads delegate to bind, which looks the child up
 * by ID and either builds the binding or throws a NullPointerException naming the missing
 * resource.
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

public final class ViewHolderNativeCommunityMoreGroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  private ViewHolderNativeCommunityMoreGroupsBinding(@NonNull FrameLayout rootView,
      @NonNull com.google.android.material.button.MaterialButton button) {
    this.root = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderNativeCommunityMoreGroupsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityMoreGroupsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_native_community_more_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityMoreGroupsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.button;
      com.google.android.material.button.MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child lookup succeeds, so a wrong root type
      // throws ClassCastException here.
      return new ViewHolderNativeCommunityMoreGroupsBinding((FrameLayout) rootView, button);
    }
    // getResourceName turns the integer ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
