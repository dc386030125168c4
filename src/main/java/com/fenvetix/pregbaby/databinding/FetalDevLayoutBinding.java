/*
 * Binds the fetal_dev_layout layout to typed, non-null references for its ten named child views
 * under a LinearLayout root. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind
 * resolves every child by resource id before it builds the object, so an instance exists only when
 * all ten children were found. The private constructor leaves bind as the only way instances are
 * created.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.customview.TouchImageView;

public final class FetalDevLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind fills it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView babyBodyImage;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fetalDevContainer;

  @NonNull
  public final TextView fetaldevDesc;

  /**
   * Typed as the app's TouchImageView, so the view at fetaldev_image must be an instance of that
   * class; a view of another class there makes bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final TouchImageView fetaldevImage;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final FrameLayout hotspotContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tapThePlusTxt;

  @NonNull
  public final ImageButton toggleBabyBody;

  private FetalDevLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView babyBodyImage,
      @NonNull View divider, @NonNull FrameLayout fetalDevContainer, @NonNull TextView fetaldevDesc,
      @NonNull TouchImageView fetaldevImage, @NonNull ImageView fullScreen,
      @NonNull FrameLayout hotspotContainer, @NonNull ProgressBar progress,
      @NonNull TextView tapThePlusTxt, @NonNull ImageButton toggleBabyBody) {
    this.rootView = rootView;
    this.babyBodyImage = babyBodyImage;
    this.divider = divider;
    this.fetalDevContainer = fetalDevContainer;
    this.fetaldevDesc = fetaldevDesc;
    this.fetaldevImage = fetaldevImage;
    this.fullScreen = fullScreen;
    this.hotspotContainer = hotspotContainer;
    this.progress = progress;
    this.tapThePlusTxt = tapThePlusTxt;
    this.toggleBabyBody = toggleBabyBody;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetalDevLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is attached
    // nowhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetalDevLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when attachToParent is true: the parent only supplies
    // layout parameters, and attaching by hand below keeps the inflated root, not the parent, as
    // the view that gets bound.
    View root = inflater.inflate(R.layout.fetal_dev_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so that combination requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetalDevLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.baby_body_image;
      ImageView babyBodyImage = ViewBindings.findChildViewById(rootView, id);
      if (babyBodyImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fetal_dev_container;
      FrameLayout fetalDevContainer = ViewBindings.findChildViewById(rootView, id);
      if (fetalDevContainer == null) {
        break missingId;
      }

      id = R.id.fetaldev_desc;
      TextView fetaldevDesc = ViewBindings.findChildViewById(rootView, id);
      if (fetaldevDesc == null) {
        break missingId;
      }

      id = R.id.fetaldev_image;
      TouchImageView fetaldevImage = ViewBindings.findChildViewById(rootView, id);
      if (fetaldevImage == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.hotspot_container;
      FrameLayout hotspotContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotspotContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tap_the_plus_txt;
      TextView tapThePlusTxt = ViewBindings.findChildViewById(rootView, id);
      if (tapThePlusTxt == null) {
        break missingId;
      }

      id = R.id.toggle_baby_body;
      ImageButton toggleBabyBody = ViewBindings.findChildViewById(rootView, id);
      if (toggleBabyBody == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new FetalDevLayoutBinding((LinearLayout) rootView, babyBodyImage, divider,
          fetalDevContainer, fetaldevDesc, fetaldevImage, fullScreen, hotspotContainer, progress,
          tapThePlusTxt, toggleBabyBody);
    }
    // id still holds the last id tried, the one that came back null, and getResourceName expands
    // it to its full resource name, so a failed divider lookup names the divider id in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
