/*
 * Binds a MaterialCardView-rooted layout that requires three children: a MaterialButton button, a
 * ConstraintLayout group and an ImageView image. bind looks them up in that order and either
 * returns the binding or, at the first failure, throws a NullPointerException built from the
 * missing view's resource name. Both inflate overloads reach bind, so a freshly inflated layout is
 * validated the same way as a view passed in directly.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewHolderNativeCommunityTopicSeeAllCardBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.card.MaterialCardView root;

  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  /**
   * The lookup result is assigned to a ConstraintLayout variable, so a view with this ID of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ImageView image;

  private ViewHolderNativeCommunityTopicSeeAllCardBinding(
      @NonNull com.google.android.material.card.MaterialCardView rootView,
      @NonNull com.google.android.material.button.MaterialButton button,
      @NonNull ConstraintLayout group, @NonNull ImageView image) {
    this.root = rootView;
    this.button = button;
    this.group = group;
    this.image = image;
  }

  @Override
  @NonNull
  public com.google.android.material.card.MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderNativeCommunityTopicSeeAllCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityTopicSeeAllCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_native_community_topic_see_all_card, parent, false);
    // The root is added after inflation, and the parent still supplies layout params even when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityTopicSeeAllCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.button;
      com.google.android.material.button.MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // If button and group are both missing, the exception names button, since id is set to group
      // only after button is found.
      id = R.id.group;
      ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ViewHolderNativeCommunityTopicSeeAllCardBinding(
          (com.google.android.material.card.MaterialCardView) rootView, button, group, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
