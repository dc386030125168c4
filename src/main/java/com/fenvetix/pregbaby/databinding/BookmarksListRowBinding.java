/*
 * Wraps the bookmark list row layout, giving typed access to its image, title, icon and length
 * views under a ConstraintLayout root. The inflate overloads inflate the row and pass its root to
 * bind. bind checks the four child IDs in order and throws on the first one it cannot find, so a
 * returned binding always has all four views.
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

public final class BookmarksListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkImage;

  @NonNull
  public final TextView bookmarkTitle;

  @NonNull
  public final ImageView slideIcon;

  @NonNull
  public final TextView videoLength;

  private BookmarksListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmarkImage, @NonNull TextView bookmarkTitle,
      @NonNull ImageView slideIcon, @NonNull TextView videoLength) {
    this.rootView = rootView;
    this.bookmarkImage = bookmarkImage;
    this.bookmarkTitle = bookmarkTitle;
    this.slideIcon = slideIcon;
    this.videoLength = videoLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent only to get layout parameters. Attaching is left to the
    // attachToParent check, so the returned root is always the row and never the parent.
    View root = inflater.inflate(R.layout.bookmarks_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so the exception names the first absent ID. For example, if
      // only bookmark_title and video_length are missing, the message names bookmark_title.
      id = R.id.bookmark_image;
      ImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImage == null) {
        break missingId;
      }

      id = R.id.bookmark_title;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      id = R.id.slide_icon;
      ImageView slideIcon = ViewBindings.findChildViewById(rootView, id);
      if (slideIcon == null) {
        break missingId;
      }

      id = R.id.video_length;
      TextView videoLength = ViewBindings.findChildViewById(rootView, id);
      if (videoLength == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root class throws
      // ClassCastException here instead of the missing-view error.
      return new BookmarksListRowBinding((ConstraintLayout) rootView, bookmarkImage, bookmarkTitle,
          slideIcon, videoLength);
    }
    // Reached only by break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
