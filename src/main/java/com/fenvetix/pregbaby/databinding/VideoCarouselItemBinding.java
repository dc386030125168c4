/*
 * Wraps the video_carousel_item layout, a ConstraintLayout with an image card and two text views
 * for length and title. inflate inflates the layout without attaching it, adds it to the parent if
 * asked, then calls bind. bind looks up the three children and wraps them together with the root.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class VideoCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoCard;

  @NonNull
  public final TextView videoLength;

  @NonNull
  public final TextView videoTitle;

  private VideoCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoCard, @NonNull TextView videoLength, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoCard = videoCard;
    this.videoLength = videoLength;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent supplies layout parameters only. attachToParent true requires
    // a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.video_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCarouselItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    // Lookups go videoCard, then videoLength, then videoTitle, and each assigns id first. If
    // videoLength is missing, the break leaves id as R.id.videoLength and videoTitle is never
    // checked.
    missingId: {
      id = R.id.videoCard;
      ImageView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.videoLength;
      TextView videoLength = ViewBindings.findChildViewById(rootView, id);
      if (videoLength == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type with all children
      // present throws ClassCastException here.
      return new VideoCarouselItemBinding((ConstraintLayout) rootView, videoCard, videoLength,
          videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
