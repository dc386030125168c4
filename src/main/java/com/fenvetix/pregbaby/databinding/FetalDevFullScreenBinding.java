/*
 * Binds the fetal_dev_full_screen layout, a FrameLayout root with a TouchImageView, a FlingLayout
 * and a ProgressBar among its descendants, to typed final fields. Each inflate overload ends in
 * bind, which finds the three ids in order. It builds the object only if all exist and otherwise
 * throws, naming the first one absent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.customview.FlingLayout;
import com.fenvetix.pregbaby.util.customview.TouchImageView;

public final class FetalDevFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TouchImageView fetalDevImage;

  @NonNull
  public final FlingLayout flingLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private FetalDevFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull TouchImageView fetalDevImage, @NonNull FlingLayout flingLayout,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.fetalDevImage = fetalDevImage;
    this.flingLayout = flingLayout;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetalDevFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetalDevFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params; the addView below then needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fetal_dev_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast at construction throws ClassCastException even
   * when all three ids are found.
   */
  @NonNull
  public static FetalDevFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // With fetal_dev_image present but fling_layout absent, id holds R.id.fling_layout at the
      // break, and the message names that entry.
      id = R.id.fetal_dev_image;
      TouchImageView fetalDevImage = ViewBindings.findChildViewById(rootView, id);
      if (fetalDevImage == null) {
        break missingId;
      }

      id = R.id.fling_layout;
      FlingLayout flingLayout = ViewBindings.findChildViewById(rootView, id);
      if (flingLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new FetalDevFullScreenBinding((FrameLayout) rootView, fetalDevImage, flingLayout,
          progress);
    }
    // Unchecked exception carrying the package:type/entry name of the first absent id only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
