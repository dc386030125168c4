/*
 * Gives typed access to the product carousel layout: a RecyclerView, a Group, a text and a
 * FrameLayout under a ConstraintLayout root. inflate builds the tree without letting the inflater
 * attach it and passes the root to bind. bind looks up the four ids in order, stops at the first
 * one absent and throws with that id's resource name. The fields are final, so one binding stays
 * tied to one inflated tree.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for product_carousel_fragment: the home screen's recommended-products module, its
 * heading (in a group of its own) and the slides container with the carousel.
 */
public final class ProductCarouselFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView carouselRecyclerView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides them together.
   */
  @NonNull
  public final Group recommendedProductsGroup;

  @NonNull
  public final TextView recommendedProductsText;

  @NonNull
  public final FrameLayout slidesContainer;

  private ProductCarouselFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView carouselRecyclerView, @NonNull Group recommendedProductsGroup, @NonNull TextView recommendedProductsText, @NonNull FrameLayout slidesContainer) {
    this.rootView = rootView;
    this.carouselRecyclerView = carouselRecyclerView;
    this.recommendedProductsGroup = recommendedProductsGroup;
    this.recommendedProductsText = recommendedProductsText;
    this.slidesContainer = slidesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCarouselFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCarouselFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_carousel_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCarouselFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the throw with
    // id still naming the failing view.
    missingId: {
      id = R.id.carouselRecyclerView;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.recommendedProductsGroup;
      Group recommendedProductsGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsGroup == null) {
        break missingId;
      }

      id = R.id.recommendedProductsText;
      TextView recommendedProductsText = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsText == null) {
        break missingId;
      }

      id = R.id.slidesContainer;
      FrameLayout slidesContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidesContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout causes a
      // ClassCastException.
      return new ProductCarouselFragmentBinding((ConstraintLayout) rootView, carouselRecyclerView, recommendedProductsGroup, recommendedProductsText, slidesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
