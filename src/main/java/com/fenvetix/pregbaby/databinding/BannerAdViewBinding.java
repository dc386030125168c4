/*
 * Holds the views of a banner ad block: a frame that receives the ad, the layout around it and an
 * info icon. bind finds each required child in order, stops at the first one that is absent and
 * reports its resource name. The root view is also exposed again as a public field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class BannerAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout adTopParentLayout;

  /**
   * Refers to the same LinearLayout that getRoot returns, because bind passes rootView for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView topAdInfoIcon;

  private BannerAdViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout adTopParentLayout, @NonNull LinearLayout root,
      @NonNull ImageView topAdInfoIcon) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adTopParentLayout = adTopParentLayout;
    this.root = root;
    this.topAdInfoIcon = topAdInfoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and attaching happens through addView; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.banner_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adTopParentLayout;
      LinearLayout adTopParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTopParentLayout == null) {
        break missingId;
      }

      // The root is not looked up because it is the view being bound; only its type is assumed
      // here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.topAdInfoIcon;
      ImageView topAdInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (topAdInfoIcon == null) {
        break missingId;
      }

      return new BannerAdViewBinding((LinearLayout) rootView, adContainer, adTopParentLayout, root,
          topAdInfoIcon);
    }
    // For example, if only the info icon is missing, id still holds topAdInfoIcon and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
