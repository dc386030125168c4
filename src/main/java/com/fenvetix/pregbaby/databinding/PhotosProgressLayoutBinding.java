/*
 * Gives typed access to the views of the photos_progress_layout layout: a cancel text, a progress
 * bar and a percentage text. The RelativeLayout root is exposed both through getRoot and as the
 * loading field. inflate builds the layout and passes the root to bind. bind resolves the children
 * by id, fails on the first one absent, and stores the final references.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class PhotosProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressPercent;

  private PhotosProgressLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull RelativeLayout loading, @NonNull ProgressBar progressBar,
      @NonNull TextView progressPercent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.loading = loading;
    this.progressBar = progressBar;
    this.progressPercent = progressPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the returned root is the layout's
    // own view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.photos_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosProgressLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    missingId: {
      // cancel is checked first, so a layout missing every child reports cancel.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // loading is the root itself and is not looked up by id, so it can never be reported
      // missing. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout loading = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressPercent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      return new PhotosProgressLayoutBinding((RelativeLayout) rootView, cancel, loading,
          progressBar, progressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The break leaves id at the failed lookup. For example, a missing progressPercent reports
    // that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
