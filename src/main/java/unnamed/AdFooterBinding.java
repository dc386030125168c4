/*
 * Binds the footer's LinearLayout root to a FrameLayout for the ad view and an ImageView. inflate
 * builds the tree from the layout resource and passes it to bind. bind looks both views up by ID
 * and throws, naming whichever is missing first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for ad_footer: a screen's footer banner ad, the frame the ad view goes in and the ad's info icon (hidden with the footer when no ad loads).
 */
public final class AdFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ImageView tvCommunityTitle;

  /**
   * Reached only from bind, after both views were found.
   */
  private AdFooterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView, @NonNull ImageView tvCommunityTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.tvCommunityTitle = tvCommunityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when parent is given; attachToParent decides on the addView
    // below.
    View root = inflater.inflate(R.layout.ad_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFooterBinding bind(@NonNull View rootView) {
    int id;
    // adView is checked before tvCommunityTitle, so when both are missing the message names
    // adView.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.tvCommunityTitle;
      ImageView tvCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new AdFooterBinding((LinearLayout) rootView, adView, tvCommunityTitle);
    }
    // getResourceName gives the full name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
