/*
 * Binds a list item made of a ConstraintLayout root with an image, a stats text and a title.
 * inflate creates the root and passes it to bind. bind searches for the three children by ID in
 * the order image, stats, title and throws on the first missing one. All fields of a built
 * instance are non-null and are set once in the constructor.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ViewHolderNativeCommunityGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialTextView stats;

  @NonNull
  public final MaterialTextView title;

  private ViewHolderNativeCommunityGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull MaterialTextView stats,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.stats = stats;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderNativeCommunityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent only supplying layout params. The view is added afterwards, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_native_community_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // The image is searched first. If it and title are both absent, only image is reported.
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stats;
      MaterialTextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups, so a root of another type fails
      // here only when every child is present.
      return new ViewHolderNativeCommunityGroupBinding((ConstraintLayout) rootView, image, stats,
          title);
    }
    // Suppose image is found and stats is missing. id is R.id.stats, and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
