/*
 * Binds the timelapse playback layout, giving typed access to an anchor view, a remake-video text
 * view and a video view. inflate creates the tree and passes its root to bind, which finds each
 * child by ID or throws naming the first absent one. The ConstraintLayout root is exposed twice,
 * once through getRoot and once as the public root field.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ActivityTimelapsePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View controllerAnchor;

  @NonNull
  public final TextView remakeVideo;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final VideoView videoView;

  private ActivityTimelapsePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull View controllerAnchor, @NonNull TextView remakeVideo,
      @NonNull ConstraintLayout root, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.controllerAnchor = controllerAnchor;
    this.remakeVideo = remakeVideo;
    this.root = root;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimelapsePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimelapsePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_timelapse_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimelapsePlaybackBinding bind(@NonNull View rootView) {
    int id;
    // controllerAnchor is typed as plain View, so any view carrying that ID passes the check.
    // remake_video and video_view must resolve to a TextView and a VideoView.
    missingId: {
      id = R.id.controllerAnchor;
      View controllerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (controllerAnchor == null) {
        break missingId;
      }

      id = R.id.remake_video;
      TextView remakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (remakeVideo == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before video_view is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityTimelapsePlaybackBinding((ConstraintLayout) rootView, controllerAnchor,
          remakeVideo, root, videoView);
    }
    // getResourceName turns whichever ID failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
