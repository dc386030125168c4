/*
 * Binds the native-ad container item, a FrameLayout root with an inner FrameLayout slot and an
 * info icon, and exposes both as fields. inflate builds the layout and passes its root to bind.
 * bind resolves adContainer, then adInfoIcon, by id and throws naming the first one it cannot
 * find.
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

public final class ViewHolderProductCarouselNativeAdContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView adInfoIcon;

  private ViewHolderProductCarouselNativeAdContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView adInfoIcon) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adInfoIcon = adInfoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProductCarouselNativeAdContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProductCarouselNativeAdContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching lets the root take layout params from it. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_product_carousel_native_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProductCarouselNativeAdContainerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id is reassigned before each lookup, so on break it still holds the id that came back null.
    // With adContainer present but adInfoIcon absent, the message names adInfoIcon.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adInfoIcon;
      ImageView adInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInfoIcon == null) {
        break missingId;
      }

      // Both the root and adContainer are FrameLayouts, but only the root is cast here; a root of
      // another type throws ClassCastException.
      return new ViewHolderProductCarouselNativeAdContainerBinding((FrameLayout) rootView,
          adContainer, adInfoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
