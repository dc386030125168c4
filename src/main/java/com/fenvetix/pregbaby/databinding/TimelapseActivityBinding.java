/*
 * Binds timelapse_activity, a LinearLayout root with an action bar and icon, two SwitchCompat
 * toggles, an EditText, a make-video text, a preview container and image, and a progress bar with
 * its text. bind finds these eleven children by id in field order, then fills root by casting the
 * layout root itself, so root and getRoot return the same LinearLayout. A holder is built only
 * when every lookup succeeds. The first id that is not found is named in a NullPointerException,
 * and the ids after it are never checked.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class TimelapseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView actionBarIcon;

  @NonNull
  public final SwitchCompat addDescriptions;

  @NonNull
  public final SwitchCompat addSong;

  @NonNull
  public final TextView makeVideo;

  @NonNull
  public final RelativeLayout previewContainer;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  /**
   * This is not a child view: bind assigns rootView itself to it, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final EditText videoTitleEditText;

  private TimelapseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView actionBarIcon,
      @NonNull SwitchCompat addDescriptions, @NonNull SwitchCompat addSong,
      @NonNull TextView makeVideo, @NonNull RelativeLayout previewContainer,
      @NonNull ImageView previewImage, @NonNull ProgressBar progress,
      @NonNull TextView progressText, @NonNull LinearLayout root,
      @NonNull LinearLayout switchContainer, @NonNull EditText videoTitleEditText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarIcon = actionBarIcon;
    this.addDescriptions = addDescriptions;
    this.addSong = addSong;
    this.makeVideo = makeVideo;
    this.previewContainer = previewContainer;
    this.previewImage = previewImage;
    this.progress = progress;
    this.progressText = progressText;
    this.root = root;
    this.switchContainer = switchContainer;
    this.videoTitleEditText = videoTitleEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelapseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelapseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local variable named root here is the freshly inflated view, and it becomes the root
    // field once bind casts it. parent is used only for layout params, and it must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.timelapse_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelapseActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Which name is reported depends on this order: if progress and switch_container are both
    // absent, the break happens at progress, so the message names only that id.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_bar_icon;
      ImageView actionBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionBarIcon == null) {
        break missingId;
      }

      id = R.id.add_descriptions;
      // Both toggles are typed SwitchCompat, so a plain Switch under these ids fails with
      // ClassCastException at the assignment rather than with the missing-view message.
      SwitchCompat addDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (addDescriptions == null) {
        break missingId;
      }

      id = R.id.add_song;
      SwitchCompat addSong = ViewBindings.findChildViewById(rootView, id);
      if (addSong == null) {
        break missingId;
      }

      id = R.id.make_video;
      TextView makeVideo = ViewBindings.findChildViewById(rootView, id);
      if (makeVideo == null) {
        break missingId;
      }

      id = R.id.preview_container;
      RelativeLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // This step checks nothing, but its cast runs before switch_container is looked up. A root
      // that is not a LinearLayout therefore throws ClassCastException here, ahead of the last two
      // lookups.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.switch_container;
      LinearLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.video_title_edit_text;
      EditText videoTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleEditText == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field, and both casts yield the same object
      // stored as root.
      return new TimelapseActivityBinding((LinearLayout) rootView, actionBar, actionBarIcon,
          addDescriptions, addSong, makeVideo, previewContainer, previewImage, progress,
          progressText, root, switchContainer, videoTitleEditText);
    }
    // As in the other bind methods, id holds the last id tried, and getResourceName gives its
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
