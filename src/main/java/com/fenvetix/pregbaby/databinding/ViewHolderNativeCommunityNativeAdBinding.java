/*
 * Binds a FrameLayout-rooted layout holding two required children, a MaterialCardView adContainer
 * and an ImageView adInfoIcon. bind resolves them in that order and stores each ID in id before
 * its lookup, so a failed lookup leaves id pointing at the missing view. The inflate overloads
 * always finish through bind.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewHolderNativeCommunityNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final com.google.android.material.card.MaterialCardView adContainer;

  @NonNull
  public final ImageView adInfoIcon;

  private ViewHolderNativeCommunityNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull com.google.android.material.card.MaterialCardView adContainer,
      @NonNull ImageView adInfoIcon) {
    this.root = rootView;
    this.adContainer = adContainer;
    this.adInfoIcon = adInfoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderNativeCommunityNativeAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityNativeAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_native_community_native_ad, parent, false);
    // Attachment is done by hand after inflating with attachToRoot false, so the returned root is
    // the inflated view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityNativeAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.adContainer;
      com.google.android.material.card.MaterialCardView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Order matters for the error: if both children are missing, the exception names
      // adContainer, because the block breaks before this ID is set.
      id = R.id.adInfoIcon;
      ImageView adInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInfoIcon == null) {
        break missingId;
      }

      return new ViewHolderNativeCommunityNativeAdBinding((FrameLayout) rootView, adContainer,
          adInfoIcon);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
