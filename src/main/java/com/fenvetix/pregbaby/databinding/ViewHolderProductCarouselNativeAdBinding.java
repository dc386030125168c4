/*
 * Wraps the inflated native-ad carousel item, a FrameLayout root holding a button, a headline, an
 * image and a sponsored label, so callers reach those views through final fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up the four children by id and either returns a binding with every field set or throws,
 * naming the first child it could not find.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ViewHolderProductCarouselNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton adBtn;

  @NonNull
  public final MaterialTextView adHeadline;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final MaterialTextView sponsoredText;

  private ViewHolderProductCarouselNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton adBtn, @NonNull MaterialTextView adHeadline,
      @NonNull ImageView adImage, @NonNull MaterialTextView sponsoredText) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.sponsoredText = sponsoredText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProductCarouselNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProductCarouselNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching stays false
    // here and is done by hand below, so attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.view_holder_product_carousel_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProductCarouselNativeAdBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in field order: adBtn, adHeadline, adImage, sponsoredText. id always holds the
    // one being tried, so if both adHeadline and adImage are absent, only adHeadline is reported.
    missingId: {
      id = R.id.adBtn;
      MaterialButton adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      MaterialTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.sponsoredText;
      MaterialTextView sponsoredText = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ViewHolderProductCarouselNativeAdBinding((FrameLayout) rootView, adBtn, adHeadline,
          adImage, sponsoredText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/adImage instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
