/*
 * Binds the pager screen layout: a FrameLayout root holding a ViewPager2 and an overlay view. Both
 * inflate overloads end in bind, which requires pager and then pager_overlay to exist below the
 * root. If either is absent, bind throws naming the first one missing.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregbaby.R;

public final class BumpieMemoryDetailPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Typed as a plain View, so the lookup accepts any view class with this ID.
   */
  @NonNull
  public final View pagerOverlay;

  private BumpieMemoryDetailPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager,
      @NonNull View pagerOverlay) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerOverlay = pagerOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BumpieMemoryDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BumpieMemoryDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters only. Attachment, if requested, happens in the
    // addView call below.
    View root = inflater.inflate(R.layout.bumpie_memory_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BumpieMemoryDetailPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // If pager is missing, pager_overlay is never checked, so the error reports pager even when
      // both are absent.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_overlay;
      View pagerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pagerOverlay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new BumpieMemoryDetailPagerBinding((FrameLayout) rootView, pager, pagerOverlay);
    }
    // id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
