/*
 * Gives typed access to the time-lapse player layout's toolbar and media3 PlayerView under a
 * ConstraintLayout root. bind resolves the toolbar first, then the player, and throws with the
 * first missing id's name. No player is created or attached here, so videoPlayer shows nothing
 * until the caller sets a Player on it.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for timelapse_player, the bumpie time-lapse player: the toolbar and the player view.
 */
public final class TimelapsePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only the view is held; its Player and that player's release belong to whoever uses the
   * binding.
   */
  @NonNull
  public final PlayerView videoPlayer;

  private TimelapsePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelapsePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelapsePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root; the parent receives it afterwards
    // only when asked.
    View root = inflater.inflate(R.layout.timelapse_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelapsePlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved before the player, so a layout missing both reports the toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new TimelapsePlayerBinding((ConstraintLayout) rootView, toolbar, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
