/*
 * Binds the community group item layout, exposing its image and two text views under a
 * ConstraintLayout root. Unlike the other children, rootLayout is not looked up. bind takes it
 * from the root itself, so rootLayout and getRoot always return the same object. bind checks the
 * three looked-up IDs in order and throws naming the first one missing.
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
import com.fenvetix.pregbaby.util.customview.RoundSquareCornerImageView;

public final class CommunityGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundSquareCornerImageView imgvCommunityGroup;

  /**
   * The same object as rootView, so it can never be missing, and changes to it affect the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCommunityGroupContent;

  @NonNull
  public final TextView tvCommunityGroupTitle;

  private CommunityGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundSquareCornerImageView imgvCommunityGroup,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvCommunityGroupContent,
      @NonNull TextView tvCommunityGroupTitle) {
    this.rootView = rootView;
    this.imgvCommunityGroup = imgvCommunityGroup;
    this.rootLayout = rootLayout;
    this.tvCommunityGroupContent = tvCommunityGroupContent;
    this.tvCommunityGroupTitle = tvCommunityGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityGroupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imgv_community_group;
      // Typed as the project's RoundSquareCornerImageView, so the view under this ID must be that
      // class for the assignment to succeed.
      RoundSquareCornerImageView imgvCommunityGroup = ViewBindings.findChildViewById(rootView, id);
      if (imgvCommunityGroup == null) {
        break missingId;
      }

      // Taken from rootView directly instead of by lookup, so this step has no break. id still
      // names imgv_community_group here, but it is reassigned before the next check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_community_group_content;
      TextView tvCommunityGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityGroupContent == null) {
        break missingId;
      }

      id = R.id.tv_community_group_title;
      TextView tvCommunityGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityGroupTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and as rootLayout. The earlier cast to rootLayout
      // already fails for a root of another type, before the remaining lookups run.
      return new CommunityGroupItemBinding((ConstraintLayout) rootView, imgvCommunityGroup,
          rootLayout, tvCommunityGroupContent, tvCommunityGroupTitle);
    }
    // Reached only through break. getResourceName turns the failing ID into a name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
