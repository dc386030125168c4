/*
 * Holds the views of a footer ad block: a card, a linear layout, a frame that takes the ad and an
 * info icon, all under a constraint-layout root. bind resolves four children by id in a fixed
 * order and throws at the first one missing. The root needs no lookup because it is the view
 * passed in. The adViewParent field is the root itself, so the binding offers two names for the
 * same view.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class BannerFooterAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainerGuidedDesign;

  @NonNull
  public final LinearLayout adFooterParentLayout;

  /**
   * Same object as rootView; bind assigns both from the view it is given.
   */
  @NonNull
  public final ConstraintLayout adViewParent;

  @NonNull
  public final FrameLayout footerAdContainer;

  @NonNull
  public final ImageView footerAdInfoIcon;

  private BannerFooterAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainerGuidedDesign, @NonNull LinearLayout adFooterParentLayout,
      @NonNull ConstraintLayout adViewParent, @NonNull FrameLayout footerAdContainer,
      @NonNull ImageView footerAdInfoIcon) {
    this.rootView = rootView;
    this.adContainerGuidedDesign = adContainerGuidedDesign;
    this.adFooterParentLayout = adFooterParentLayout;
    this.adViewParent = adViewParent;
    this.footerAdContainer = footerAdContainer;
    this.footerAdInfoIcon = footerAdInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerFooterAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerFooterAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_footer_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerFooterAdViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the exception after the labeled block names the
    // first missing child.
    int id;
    missingId: {
      id = R.id.adContainerGuidedDesign;
      CardView adContainerGuidedDesign = ViewBindings.findChildViewById(rootView, id);
      if (adContainerGuidedDesign == null) {
        break missingId;
      }

      id = R.id.adFooterParentLayout;
      LinearLayout adFooterParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFooterParentLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ConstraintLayout or this throws
      // ClassCastException.
      ConstraintLayout adViewParent = (ConstraintLayout) rootView;

      id = R.id.footer_ad_container;
      FrameLayout footerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerAdContainer == null) {
        break missingId;
      }

      id = R.id.footerAdInfoIcon;
      ImageView footerAdInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerAdInfoIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups return views.
      return new BannerFooterAdViewBinding((ConstraintLayout) rootView, adContainerGuidedDesign,
          adFooterParentLayout, adViewParent, footerAdContainer, footerAdInfoIcon);
    }
    // For example, if only footer_ad_container is absent, the first two lookups pass and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
