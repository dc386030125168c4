/*
 * Binds a product card layout rooted in a FrameLayout with four required children: two
 * MaterialButtons, amazonRegistry and seeNow, an ImageView productImage and a MaterialTextView
 * productTitle. bind looks them up in the order amazonRegistry, productImage, productTitle, seeNow
 * and throws a NullPointerException naming the first missing resource. Both inflate overloads
 * route the inflated root through bind, so every binding returned has all four views set.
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

public final class ViewHolderProductCarouselItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * amazonRegistry and seeNow share the MaterialButton type, so only their IDs tell them apart
   * when binding.
   */
  @NonNull
  public final MaterialButton amazonRegistry;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final MaterialTextView productTitle;

  @NonNull
  public final MaterialButton seeNow;

  private ViewHolderProductCarouselItemCardBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton amazonRegistry, @NonNull ImageView productImage,
      @NonNull MaterialTextView productTitle, @NonNull MaterialButton seeNow) {
    this.root = rootView;
    this.amazonRegistry = amazonRegistry;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.seeNow = seeNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderProductCarouselItemCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProductCarouselItemCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_product_carousel_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProductCarouselItemCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.amazonRegistry;
      MaterialButton amazonRegistry = ViewBindings.findChildViewById(rootView, id);
      if (amazonRegistry == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productTitle;
      MaterialTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // seeNow is checked last; for example, if productTitle and seeNow are both missing, the
      // message names productTitle.
      id = R.id.seeNow;
      MaterialButton seeNow = ViewBindings.findChildViewById(rootView, id);
      if (seeNow == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all four child
      // lookups have passed.
      return new ViewHolderProductCarouselItemCardBinding((FrameLayout) rootView, amazonRegistry,
          productImage, productTitle, seeNow);
    }
    // Reached only by a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
