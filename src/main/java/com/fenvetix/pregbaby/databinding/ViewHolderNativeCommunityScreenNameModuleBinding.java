/*
 * Binds a layout rooted in a MaterialCardView that must contain four children by ID: a
 * MaterialButton, an ImageView, a MaterialTextView and a ConstraintLayout Guideline. bind checks
 * them in the order button, icon, textView, verticalGuideline and stops at the first missing one,
 * reporting its resource name in a NullPointerException. The inflate overloads create the view
 * tree and then hand it to bind, so both paths apply the same checks.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewHolderNativeCommunityScreenNameModuleBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.card.MaterialCardView root;

  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView textView;

  /**
   * The guideline is required like the visible children: a layout without verticalGuideline fails
   * to bind.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private ViewHolderNativeCommunityScreenNameModuleBinding(
      @NonNull com.google.android.material.card.MaterialCardView rootView,
      @NonNull com.google.android.material.button.MaterialButton button, @NonNull ImageView icon,
      @NonNull com.google.android.material.textview.MaterialTextView textView,
      @NonNull Guideline verticalGuideline) {
    this.root = rootView;
    this.button = button;
    this.icon = icon;
    this.textView = textView;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public com.google.android.material.card.MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderNativeCommunityScreenNameModuleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityScreenNameModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while
    // attachToRoot stays false so that attachToParent alone decides whether the view is added.
    View root = inflater.inflate(R.layout.view_holder_native_community_screen_name_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityScreenNameModuleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.button;
      com.google.android.material.button.MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Each lookup sets id first; for example, with button present but icon missing, the break
      // leaves id equal to R.id.icon and the message names it.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView;
      com.google.android.material.textview.MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens last, so a layout with the right children but a
      // different root type throws ClassCastException rather than the missing-view error.
      return new ViewHolderNativeCommunityScreenNameModuleBinding(
          (com.google.android.material.card.MaterialCardView) rootView, button, icon, textView,
          verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
