/*
 * Gives typed access to the ten views of the timelapse layout under a LinearLayout root. The
 * layout's ids are snake_case and each maps to a camelCase field, so R.id.video_title_edit_text
 * becomes videoTitleEditText. bind resolves the ids in the order the fields are declared and stops
 * at the first missing one with a NullPointerException naming it. Only a fully resolved set
 * reaches the private constructor. The class keeps no other state and does no work on the views;
 * listeners, progress and visibility are left to its caller.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for timelapse, the older bumpie time-lapse maker: the options (title, transitions, captions), the preview background and title frame captured into the video, the make-video button and the progress row.
 */
public final class TimelapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its layout id is action_bar_icon, not actionBarIcon.
   */
  @NonNull
  public final ImageView actionBarIcon;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * The binding keeps no copy of the entered title; read it from this view with getText() when it
   * is needed.
   */
  @NonNull
  public final EditText videoTitleEditText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final CheckBox transitionsCheckbox;

  @NonNull
  public final CheckBox captionsCheckbox;

  /**
   * Typed as a TextView, so callers get TextView methods only; a click listener is set on it like
   * on any other view.
   */
  @NonNull
  public final TextView makeVideo;

  /**
   * Bound apart from progressBar, so the row and the bar are two separate references that can be
   * shown or changed independently.
   */
  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order must match the argument order in bind. Two ImageViews and two CheckBoxes share
   * a type, so swapping either pair would still compile but bind the wrong views.
   */
  private TimelapseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarIcon,
      @NonNull ImageView backgroundImage,
      @NonNull FrameLayout titleContainer,
      @NonNull EditText videoTitleEditText,
      @NonNull LinearLayout optionsLayout,
      @NonNull CheckBox transitionsCheckbox,
      @NonNull CheckBox captionsCheckbox,
      @NonNull TextView makeVideo,
      @NonNull LinearLayout progressLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionBarIcon = actionBarIcon;
    this.backgroundImage = backgroundImage;
    this.titleContainer = titleContainer;
    this.videoTitleEditText = videoTitleEditText;
    this.optionsLayout = optionsLayout;
    this.transitionsCheckbox = transitionsCheckbox;
    this.captionsCheckbox = captionsCheckbox;
    this.makeVideo = makeVideo;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand afterwards, so bind receives the
    // timelapse root even when a parent is given.
    View root = inflater.inflate(R.layout.timelapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelapseBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when the block is left early it holds the id that
    // failed.
    int id;
    missingId: {
      id = R.id.action_bar_icon;
      ImageView actionBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionBarIcon == null) {
        break missingId;
      }
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      id = R.id.video_title_edit_text;
      EditText videoTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleEditText == null) {
        break missingId;
      }
      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }
      id = R.id.transitions_checkbox;
      // Both check boxes share a type, so only their distinct ids keep them apart.
      CheckBox transitionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (transitionsCheckbox == null) {
        break missingId;
      }
      id = R.id.captions_checkbox;
      CheckBox captionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (captionsCheckbox == null) {
        break missingId;
      }
      id = R.id.make_video;
      TextView makeVideo = ViewBindings.findChildViewById(rootView, id);
      if (makeVideo == null) {
        break missingId;
      }
      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only after all ten lookups succeed; casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new TimelapseBinding((LinearLayout) rootView, actionBarIcon, backgroundImage, titleContainer, videoTitleEditText, optionsLayout, transitionsCheckbox, captionsCheckbox, makeVideo, progressLayout, progressBar);
    }
    // Produces the full resource name, for example one ending in id/progress_bar if the progress
    // bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
