/*
 * Holds typed references to the five child views of a photo list laid out in a relative layout: an
 * add-button container, the add button, an empty-state scroll view, a progress bar and a recycler
 * view. inflate creates the layout and passes its root to bind. bind looks up each child by id in
 * a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class BabyPhotoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addBtnContainer;

  @NonNull
  public final LinearLayout addPhotoButton;

  @NonNull
  public final ScrollView emptyView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  private BabyPhotoListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addBtnContainer, @NonNull LinearLayout addPhotoButton,
      @NonNull ScrollView emptyView, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addBtnContainer = addBtnContainer;
    this.addPhotoButton = addPhotoButton;
    this.emptyView = emptyView;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take the parent's layout params; the
    // explicit addView then attaches it, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.baby_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyPhotoListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it still names the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.add_btn_container;
      FrameLayout addBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (addBtnContainer == null) {
        break missingId;
      }

      id = R.id.add_photo_button;
      LinearLayout addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new BabyPhotoListBinding((RelativeLayout) rootView, addBtnContainer, addPhotoButton,
          emptyView, progress, recyclerView);
    }
    // getResourceName gives the full package:type/entry name, so if only the recycler_view lookup
    // came back null, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
