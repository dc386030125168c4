/*
 * Binds a MaterialCardView-rooted layout with two required children, an ImageView image and a
 * MaterialTextView title. Callers get a binding from either inflate overload or from bind on an
 * existing view. bind resolves image, then title, and throws a NullPointerException with the
 * resource name of whichever is missing first.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewHolderNativeCommunityTopicCardBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.card.MaterialCardView root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;

  private ViewHolderNativeCommunityTopicCardBinding(
      @NonNull com.google.android.material.card.MaterialCardView rootView,
      @NonNull ImageView image, @NonNull com.google.android.material.textview.MaterialTextView title) {
    this.root = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public com.google.android.material.card.MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderNativeCommunityTopicCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityTopicCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_native_community_topic_card, parent, false);
    // attachToParent may be true only when parent is non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityTopicCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when image was found; a missing title leaves id as R.id.title for the message
      // below.
      id = R.id.title;
      com.google.android.material.textview.MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewHolderNativeCommunityTopicCardBinding(
          (com.google.android.material.card.MaterialCardView) rootView, image, title);
    }
    // The message joins a fixed prefix with the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
