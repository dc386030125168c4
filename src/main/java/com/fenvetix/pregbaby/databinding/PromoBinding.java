/*
 * Binds the promo layout's four views (a button, a group, an image and a title) under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind. bind resolves
 * each id in a fixed order, and the first missing one ends the search with a NullPointerException
 * naming it. The returned binding holds final references, so it stays tied to the tree it was
 * built from.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for promo: the home screen's promo module; the group holds the title and button, the
 * image is clicked on its own.
 */
public final class PromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button promoModuleButton;

  /**
   * Setting this group's visibility applies to every view it references in one call; a view
   * outside the group keeps its own visibility.
   */
  @NonNull
  public final Group promoModuleGroup;

  @NonNull
  public final ImageView promoModuleImage;

  @NonNull
  public final TextView promoModuleTitle;

  private PromoBinding(@NonNull ConstraintLayout rootView, @NonNull Button promoModuleButton, @NonNull Group promoModuleGroup, @NonNull ImageView promoModuleImage, @NonNull TextView promoModuleTitle) {
    this.rootView = rootView;
    this.promoModuleButton = promoModuleButton;
    this.promoModuleGroup = promoModuleGroup;
    this.promoModuleImage = promoModuleImage;
    this.promoModuleTitle = promoModuleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the promo root itself, not the parent; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoBinding bind(@NonNull View rootView) {
    // Holds the id under test so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.promoModuleButton;
      Button promoModuleButton = ViewBindings.findChildViewById(rootView, id);
      if (promoModuleButton == null) {
        break missingId;
      }

      id = R.id.promoModuleGroup;
      Group promoModuleGroup = ViewBindings.findChildViewById(rootView, id);
      if (promoModuleGroup == null) {
        break missingId;
      }

      id = R.id.promoModuleImage;
      ImageView promoModuleImage = ViewBindings.findChildViewById(rootView, id);
      if (promoModuleImage == null) {
        break missingId;
      }

      id = R.id.promoModuleTitle;
      TextView promoModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoModuleTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new PromoBinding((ConstraintLayout) rootView, promoModuleButton, promoModuleGroup, promoModuleImage, promoModuleTitle);
    }
    // Resolves the id to its full resource name, for example one ending in id/promoModuleTitle
    // when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
