/*
 * Wraps the fragment_products_carousel layout, whose root is a ConstraintLayout, in a holder of
 * five typed child references. The inflate overloads build the tree and pass its root to bind.
 * bind resolves the children one id at a time in field order, then either returns a fully
 * populated holder or throws naming the first id not found.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentProductsCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adInfoIcon;

  @NonNull
  public final RecyclerView carousel;

  @NonNull
  public final ImageView imageLeaf;

  @NonNull
  public final TextView recommendedProductsText;

  @NonNull
  public final TextView shoppingLinksDisclaimer;

  /**
   * Only bind calls this, after all five lookups returned non-null views, so the fields never hold
   * null.
   */
  private FragmentProductsCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adInfoIcon, @NonNull RecyclerView carousel, @NonNull ImageView imageLeaf,
      @NonNull TextView recommendedProductsText, @NonNull TextView shoppingLinksDisclaimer) {
    this.rootView = rootView;
    this.adInfoIcon = adInfoIcon;
    this.carousel = carousel;
    this.imageLeaf = imageLeaf;
    this.recommendedProductsText = recommendedProductsText;
    this.shoppingLinksDisclaimer = shoppingLinksDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is attached below only on request, so a null parent with
    // attachToParent false is allowed.
    View root = inflater.inflate(R.layout.fragment_products_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with adInfoIcon and carousel both absent, the message
      // names adInfoIcon because the break happens at the first failed check.
      id = R.id.adInfoIcon;
      ImageView adInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInfoIcon == null) {
        break missingId;
      }

      id = R.id.carousel;
      // The RecyclerView is stored as found; no adapter or layout manager is set here, so
      // configuring it is left to the caller.
      RecyclerView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.imageLeaf;
      ImageView imageLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imageLeaf == null) {
        break missingId;
      }

      id = R.id.recommendedProductsText;
      TextView recommendedProductsText = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsText == null) {
        break missingId;
      }

      id = R.id.shoppingLinksDisclaimer;
      TextView shoppingLinksDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (shoppingLinksDisclaimer == null) {
        break missingId;
      }

      return new FragmentProductsCarouselBinding((ConstraintLayout) rootView, adInfoIcon, carousel,
          imageLeaf, recommendedProductsText, shoppingLinksDisclaimer);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message is
    // readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
