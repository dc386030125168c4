/*
 * Holds the views of the native_ad_fragment layout: a button, the headline, description and
 * sponsored texts, two images and a Group. The root ConstraintLayout doubles as adContainer. The
 * inflate overloads create the tree unattached, add it to the parent on request, and call bind.
 * bind looks up the seven children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. If every lookup succeeds, it returns a holder in which rootView and
 * adContainer refer to the same object.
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

public final class NativeAdFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button adBtn;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final Group adElementsGroup;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView adInfoIcon;

  @NonNull
  public final TextView adSponsoredText;

  private NativeAdFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button adBtn,
      @NonNull ConstraintLayout adContainer, @NonNull TextView adDescription,
      @NonNull Group adElementsGroup, @NonNull TextView adHeadline, @NonNull ImageView adImage,
      @NonNull ImageView adInfoIcon, @NonNull TextView adSponsoredText) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.adContainer = adContainer;
    this.adDescription = adDescription;
    this.adElementsGroup = adElementsGroup;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adInfoIcon = adInfoIcon;
    this.adSponsoredText = adSponsoredText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so root is always the layout's own top
    // view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id set to the missing one.
    missingId: {
      id = R.id.adBtn;
      Button adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      // adContainer is the root itself rather than a looked-up child, so it needs no null check
      // and no id is recorded for it; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout adContainer = (ConstraintLayout) rootView;

      id = R.id.adDescription;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adElementsGroup;
      // The Group is a child view of the ConstraintLayout, so it is found by id like the other
      // elements.
      Group adElementsGroup = ViewBindings.findChildViewById(rootView, id);
      if (adElementsGroup == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adInfoIcon;
      ImageView adInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInfoIcon == null) {
        break missingId;
      }

      id = R.id.adSponsoredText;
      TextView adSponsoredText = ViewBindings.findChildViewById(rootView, id);
      if (adSponsoredText == null) {
        break missingId;
      }

      // rootView and adContainer are passed the same object, so getRoot() and adContainer return
      // the same view.
      return new NativeAdFragmentBinding((ConstraintLayout) rootView, adBtn, adContainer,
          adDescription, adElementsGroup, adHeadline, adImage, adInfoIcon, adSponsoredText);
    }
    // Converts the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
