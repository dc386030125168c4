/*
 * Holds typed references to the views of the bumpie memory detail page, whose root is a
 * FrameLayout. inflate builds the layout and hands its root to bind, and bind may also be called
 * on a root inflated elsewhere. bind looks up six children in a fixed order. It returns a binding
 * only when every one is present, and otherwise throws with the name of the first missing ID. Each
 * field is final and set once by the private constructor.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.customview.TouchImageView;

public final class BumpieMemoryDetailPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any view class under this ID satisfies the lookup with no narrower
   * cast.
   */
  @NonNull
  public final View ageDescriptionDivider;

  @NonNull
  public final EditText descriptionText;

  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * Declared with the project's TouchImageView type. The view under image must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TouchImageView image;

  @NonNull
  public final TextView milestone;

  @NonNull
  public final LinearLayout monthLayout;

  private BumpieMemoryDetailPageBinding(@NonNull FrameLayout rootView,
      @NonNull View ageDescriptionDivider, @NonNull EditText descriptionText,
      @NonNull LinearLayout detailsContainer, @NonNull TouchImageView image,
      @NonNull TextView milestone, @NonNull LinearLayout monthLayout) {
    this.rootView = rootView;
    this.ageDescriptionDivider = ageDescriptionDivider;
    this.descriptionText = descriptionText;
    this.detailsContainer = detailsContainer;
    this.image = image;
    this.milestone = milestone;
    this.monthLayout = monthLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BumpieMemoryDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BumpieMemoryDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The separate addView call keeps root
    // pointing at the inflated layout, which is what bind needs.
    View root = inflater.inflate(R.layout.bumpie_memory_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BumpieMemoryDetailPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a break leaves id naming the view that was
      // not found. The order here decides which name appears when several views are missing.
      id = R.id.age_description_divider;
      View ageDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (ageDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.description_text;
      EditText descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.image;
      TouchImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.milestone;
      TextView milestone = ViewBindings.findChildViewById(rootView, id);
      if (milestone == null) {
        break missingId;
      }

      id = R.id.month_layout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's root to be one. The earlier lookups never
      // check the root's own type.
      return new BumpieMemoryDetailPageBinding((FrameLayout) rootView, ageDescriptionDivider,
          descriptionText, detailsContainer, image, milestone, monthLayout);
    }
    // Runs only after a break. The resource name gives a readable ID of the form package:id/entry
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
