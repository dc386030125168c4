/*
 * Holds typed references to the views of the community group topic item layout, so callers reach
 * the image and title without looking them up again. Both inflate overloads build the layout
 * detached, add it to a parent only on request, then pass the root to bind. bind checks each
 * required child and either builds the instance or throws a NullPointerException naming the first
 * one it could not find. The fields are final and set once in the private constructor, so one
 * binding always refers to one view tree.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CommunityGroupTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgvGroupTopic;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvGroupTopicTitle;

  private CommunityGroupTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgvGroupTopic, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvGroupTopicTitle) {
    this.rootView = rootView;
    this.imgvGroupTopic = imgvGroupTopic;
    this.rootLayout = rootLayout;
    this.tvGroupTopicTitle = tvGroupTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityGroupTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityGroupTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and the parent only supplies layout params
    // for the root; attaching is done in the next step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.community_group_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityGroupTopicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgv_group_topic;
      ShapeableImageView imgvGroupTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgvGroupTopic == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as rootLayout, so rootLayout and getRoot()
      // are the same object, and a root of another type fails with ClassCastException, not with
      // the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_group_topic_title;
      TextView tvGroupTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTopicTitle == null) {
        break missingId;
      }

      return new CommunityGroupTopicItemBinding((ConstraintLayout) rootView, imgvGroupTopic,
          rootLayout, tvGroupTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the image is found but the title is not, id still holds
    // R.id.tv_group_topic_title at the break, so the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
