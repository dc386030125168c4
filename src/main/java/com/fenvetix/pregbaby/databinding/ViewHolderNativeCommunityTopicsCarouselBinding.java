/*
 * Binds a layout whose root view is a RecyclerView, which is also exposed as topicsCarousel. No
 * child lookups happen, so bind fails only on a null or wrongly typed root. The inflate overloads
 * pass the inflated root straight to bind.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

public final class ViewHolderNativeCommunityTopicsCarouselBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView topicsCarousel;

  private ViewHolderNativeCommunityTopicsCarouselBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView topicsCarousel) {
    this.root = rootView;
    this.topicsCarousel = topicsCarousel;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderNativeCommunityTopicsCarouselBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the RecyclerView root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityTopicsCarouselBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_native_community_topics_carousel, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityTopicsCarouselBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView; otherwise root and
    // topicsCarousel refer to the same object.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewHolderNativeCommunityTopicsCarouselBinding((RecyclerView) rootView, recyclerView);
  }
}
