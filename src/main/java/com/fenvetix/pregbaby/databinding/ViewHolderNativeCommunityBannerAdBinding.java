/*
 * Holds a banner ad item: a ConstraintLayout root with a caption, a FrameLayout container and an
 * info icon. inflate creates the root and hands it to bind. bind finds the three children by ID in
 * the order caption, container, icon and throws on the first one absent. A built instance
 * therefore always has all three fields set.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewHolderNativeCommunityBannerAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView adCaption;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView adInfoIcon;

  private ViewHolderNativeCommunityBannerAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView adCaption, @NonNull FrameLayout adContainer,
      @NonNull ImageView adInfoIcon) {
    this.rootView = rootView;
    this.adCaption = adCaption;
    this.adContainer = adContainer;
    this.adInfoIcon = adInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderNativeCommunityBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached. The later
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_native_community_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityBannerAdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.adCaption;
      MaterialTextView adCaption = ViewBindings.findChildViewById(rootView, id);
      if (adCaption == null) {
        break missingId;
      }

      id = R.id.adContainer;
      // The lookup's generic result is assigned to FrameLayout. A view found under this ID but of
      // another type throws ClassCastException here rather than reaching the missing-view error.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adInfoIcon;
      ImageView adInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInfoIcon == null) {
        break missingId;
      }

      return new ViewHolderNativeCommunityBannerAdBinding((ConstraintLayout) rootView, adCaption,
          adContainer, adInfoIcon);
    }
    // Suppose adCaption is present but adContainer is absent. id is R.id.adContainer here, and
    // adInfoIcon is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
