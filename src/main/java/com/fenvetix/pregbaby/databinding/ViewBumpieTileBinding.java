/*
 * Wraps the view_bumpie_tile layout: a ConstraintLayout root with an image and two number text
 * views, one plain and one small. inflate inflates the tree and attaches it if asked, then bind
 * looks up the three children and wraps them with the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewBumpieTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBumpiePic;

  @NonNull
  public final TextView textViewBumpieNumber;

  /**
   * textViewBumpieNumberSmall is a distinct TextView from textViewBumpieNumber, and bind requires
   * both.
   */
  @NonNull
  public final TextView textViewBumpieNumberSmall;

  private ViewBumpieTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBumpiePic, @NonNull TextView textViewBumpieNumber,
      @NonNull TextView textViewBumpieNumberSmall) {
    this.rootView = rootView;
    this.imageViewBumpiePic = imageViewBumpiePic;
    this.textViewBumpieNumber = textViewBumpieNumber;
    this.textViewBumpieNumberSmall = textViewBumpieNumberSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBumpieTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBumpieTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does it when asked. With
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_bumpie_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBumpieTileBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    // Children are checked in order: image, number, then small number, and id holds the id of the
    // lookup that failed. For example, if only the small text is absent, the message names
    // text_view_bumpie_number_small.
    missingId: {
      id = R.id.image_view_bumpie_pic;
      ImageView imageViewBumpiePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBumpiePic == null) {
        break missingId;
      }

      id = R.id.text_view_bumpie_number;
      TextView textViewBumpieNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewBumpieNumber == null) {
        break missingId;
      }

      id = R.id.text_view_bumpie_number_small;
      TextView textViewBumpieNumberSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewBumpieNumberSmall == null) {
        break missingId;
      }

      // The root is cast after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once all three children are found.
      return new ViewBumpieTileBinding((ConstraintLayout) rootView, imageViewBumpiePic,
          textViewBumpieNumber, textViewBumpieNumberSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
