/*
 * Exposes the parts of a native ad item: a button, headline, description, image and sponsored
 * label inside a ConstraintLayout root. Either inflate path ends in bind. bind looks the five
 * children up by ID in a fixed order and stops at the first missing one, throwing
 * NullPointerException with that resource's name. Only when all five are found does it build the
 * object, so every public field is non-null afterwards and none is reassigned.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ViewHolderNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton adBtn;

  @NonNull
  public final MaterialTextView adDescription;

  @NonNull
  public final MaterialTextView adHeadline;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final MaterialTextView adSponsoredText;

  private ViewHolderNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton adBtn, @NonNull MaterialTextView adDescription,
      @NonNull MaterialTextView adHeadline, @NonNull ImageView adImage,
      @NonNull MaterialTextView adSponsoredText) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.adDescription = adDescription;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adSponsoredText = adSponsoredText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and, if requested, added with addView afterwards. parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_holder_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in the order adBtn, adDescription, adHeadline, adImage, adSponsoredText. That
      // order decides which ID is reported when several are absent.
      id = R.id.adBtn;
      MaterialButton adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.adDescription;
      MaterialTextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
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

      id = R.id.adSponsoredText;
      MaterialTextView adSponsoredText = ViewBindings.findChildViewById(rootView, id);
      if (adSponsoredText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after all five lookups succeed,
      // so a wrong root type surfaces only when every child exists.
      return new ViewHolderNativeAdBinding((ConstraintLayout) rootView, adBtn, adDescription,
          adHeadline, adImage, adSponsoredText);
    }
    // Suppose adHeadline and adImage are both missing. The break happens at adHeadline, so id
    // holds R.id.adHeadline and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
