/*
 * Binds the fragment_promo layout to six typed fields rooted at a ConstraintLayout. Inflation and
 * binding follow one path: inflate creates the tree without attaching it, optionally adds it to
 * the parent, and calls bind. bind checks each id in order and throws on the first one absent, so
 * a holder is only returned when every view is present.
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

public final class FragmentPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageMicrophone;

  @NonNull
  public final Button promoBtn;

  @NonNull
  public final ImageView promoImage;

  /**
   * A constraint Group is looked up like any other child; the binding only stores it and does
   * nothing with the views it references.
   */
  @NonNull
  public final Group promoModuleGroup;

  @NonNull
  public final TextView promoTitle;

  private FragmentPromoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageMicrophone, @NonNull Button promoBtn, @NonNull ImageView promoImage,
      @NonNull Group promoModuleGroup, @NonNull TextView promoTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageMicrophone = imageMicrophone;
    this.promoBtn = promoBtn;
    this.promoImage = promoImage;
    this.promoModuleGroup = promoModuleGroup;
    this.promoTitle = promoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no parent: the root gets no parent-derived layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageMicrophone;
      ImageView imageMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (imageMicrophone == null) {
        break missingId;
      }

      id = R.id.promoBtn;
      // The local variable's type drives the generic return of findChildViewById; if the view with
      // the promoBtn id is not a Button, this assignment fails with ClassCastException rather than
      // a missing-view error.
      Button promoBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoBtn == null) {
        break missingId;
      }

      id = R.id.promoImage;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promoModuleGroup;
      Group promoModuleGroup = ViewBindings.findChildViewById(rootView, id);
      if (promoModuleGroup == null) {
        break missingId;
      }

      id = R.id.promoTitle;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout's root is a ConstraintLayout; calling bind on
      // another kind of root fails here, after all lookups have passed.
      return new FragmentPromoBinding((ConstraintLayout) rootView, divider, imageMicrophone,
          promoBtn, promoImage, promoModuleGroup, promoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
