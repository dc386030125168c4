/*
 * Binds a card item built on a MaterialCardView root holding an image, a join button, a stats text
 * and a title. inflate creates the card and calls bind. bind looks the four children up by ID in
 * that order and throws NullPointerException naming the first one not found. The object is
 * constructed only after every lookup succeeds, so its public fields are all non-null and fixed
 * for its lifetime.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ViewHolderNativeCommunityBirthclubModuleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialButton join;

  @NonNull
  public final MaterialTextView stats;

  @NonNull
  public final MaterialTextView title;

  private ViewHolderNativeCommunityBirthclubModuleBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView image, @NonNull MaterialButton join,
      @NonNull MaterialTextView stats, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.join = join;
    this.stats = stats;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderNativeCommunityBirthclubModuleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityBirthclubModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached and then added to parent only on request. A null parent is
    // valid only with attachToParent false.
    View root = inflater.inflate(R.layout.view_holder_native_community_birthclub_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityBirthclubModuleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      // Each lookup assigns to a Material component type. A view found under the ID but of a
      // different class throws ClassCastException at the assignment instead of taking the
      // missing-ID path.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.join;
      MaterialButton join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.stats;
      MaterialTextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to MaterialCardView happens last, after all four lookups. A wrong root type
      // is thus reported only when every child exists.
      return new ViewHolderNativeCommunityBirthclubModuleBinding((MaterialCardView) rootView, image,
          join, stats, title);
    }
    // Suppose image and join are found but stats is not. id holds R.id.stats, title is never
    // searched, and the exception names stats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
