/*
 * Binds the carousel title card, a ConstraintLayout root holding the title text and a shop-all
 * button. Either inflate overload builds the layout and passes the root to bind. bind resolves
 * carouselTitle, then shopAllButton; if either is absent it throws a NullPointerException carrying
 * that view's resource name. Otherwise getRoot returns the same ConstraintLayout for the caller to
 * place.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ViewHolderProductCarouselTitleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView carouselTitle;

  @NonNull
  public final MaterialButton shopAllButton;

  private ViewHolderProductCarouselTitleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView carouselTitle, @NonNull MaterialButton shopAllButton) {
    this.rootView = rootView;
    this.carouselTitle = carouselTitle;
    this.shopAllButton = shopAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProductCarouselTitleCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProductCarouselTitleCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested. The inflater only reads
    // layout params from parent, and the attach is done separately, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_holder_product_carousel_title_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProductCarouselTitleCardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The title is checked first, so a layout missing both views reports carouselTitle.
    missingId: {
      id = R.id.carouselTitle;
      MaterialTextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      id = R.id.shopAllButton;
      MaterialButton shopAllButton = ViewBindings.findChildViewById(rootView, id);
      if (shopAllButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-view message.
      return new ViewHolderProductCarouselTitleCardBinding((ConstraintLayout) rootView, carouselTitle,
          shopAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
