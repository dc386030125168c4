/*
 * Binds the avatar layout's three child views into final fields, so callers reach the card, the
 * picture and the progress indicator without looking them up again. Both inflate overloads end in
 * bind, which looks up each id in turn and throws on the first one it cannot find. getRoot returns
 * the FrameLayout root that bind casts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for view_avatar_container: a profile photo: its card, the picture and the upload progress over it.
 */
public final class AvatarContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView avatarCard;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private AvatarContainerBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView avatarCard, @NonNull ImageView avatarImageView, @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.avatarCard = avatarCard;
    this.avatarImageView = avatarImageView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static AvatarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the layout's own root rather than
    // the parent. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.view_avatar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarContainerBinding bind(@NonNull View rootView) {
    // The id being looked up, so that the failure names the first missing view.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's id.
    // The constructor is reached only when all three views were found.
    missing: {
      id = R.id.avatarCard;
      MaterialCardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missing;
      }
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missing;
      }
      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missing;
      }
      // The cast requires the layout's root view to be a FrameLayout.
      return new AvatarContainerBinding((FrameLayout) rootView, avatarCard, avatarImageView, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
