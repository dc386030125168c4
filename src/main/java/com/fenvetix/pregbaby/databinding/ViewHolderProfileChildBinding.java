/*
 * Binds the child profile card, a MaterialCardView root. It holds an avatar image, an add-photo
 * overlay, a progress indicator, an avatar container, a header image, a moreOptions TextView and
 * three TextInputLayoutWithErrorBackground fields: name, dueDate and gender. The inflate overloads
 * build the layout and give its root to bind, which resolves all nine children by id before
 * constructing the binding. If any one is absent, construction stops with a NullPointerException
 * naming it, so no partly filled binding exists and every public field is non-null once returned.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ViewHolderProfileChildBinding implements ViewBinding {
  /**
   * rootView stays private and getRoot returns it typed as MaterialCardView, so callers get the
   * card without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ShapeableImageView avatarOverlayAddPhoto;

  @NonNull
  public final CircularProgressIndicator avatarProgress;

  @NonNull
  public final TextInputLayoutWithErrorBackground dueDate;

  @NonNull
  public final TextInputLayoutWithErrorBackground gender;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView moreOptions;

  @NonNull
  public final TextInputLayoutWithErrorBackground name;

  private ViewHolderProfileChildBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView avatar, @NonNull FrameLayout avatarContainer,
      @NonNull ShapeableImageView avatarOverlayAddPhoto,
      @NonNull CircularProgressIndicator avatarProgress,
      @NonNull TextInputLayoutWithErrorBackground dueDate,
      @NonNull TextInputLayoutWithErrorBackground gender, @NonNull ImageView headerImage,
      @NonNull TextView moreOptions, @NonNull TextInputLayoutWithErrorBackground name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.avatarOverlayAddPhoto = avatarOverlayAddPhoto;
    this.avatarProgress = avatarProgress;
    this.dueDate = dueDate;
    this.gender = gender;
    this.headerImage = headerImage;
    this.moreOptions = moreOptions;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProfileChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProfileChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card layout params from that parent.
    // Attaching is a separate step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_profile_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProfileChildBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The nine lookups run in a fixed order, from avatar through name, and id tracks the current
    // one. For example, a layout lacking both gender and name reports gender, the earlier of the
    // two.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Each lookup searches beneath the root rather than matching the root itself, so these
      // checks need not follow the layout's nesting.
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarOverlayAddPhoto;
      ShapeableImageView avatarOverlayAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (avatarOverlayAddPhoto == null) {
        break missingId;
      }

      id = R.id.avatarProgress;
      CircularProgressIndicator avatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TextInputLayoutWithErrorBackground dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.gender;
      TextInputLayoutWithErrorBackground gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.moreOptions;
      TextView moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayoutWithErrorBackground name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a MaterialCardView. Any other root type throws ClassCastException at this
      // cast, after all nine lookups have already succeeded.
      return new ViewHolderProfileChildBinding((MaterialCardView) rootView, avatar, avatarContainer,
          avatarOverlayAddPhoto, avatarProgress, dueDate, gender, headerImage, moreOptions, name);
    }
    // Resolving the id to its resource name makes the message identify the view rather than show a
    // bare integer. For example, the message ends in id/dueDate when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
