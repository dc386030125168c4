/*
 * Wraps the baby name details layout in typed view references. inflate inflates
 * activity_baby_name_details without attaching it, attaches it by hand when asked, and hands the
 * root to bind. bind looks up each of the nineteen child views by id in declaration order. It
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * id it could not find. The fields are final and set once by the private constructor, so a binding
 * either has every view or is never made.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for activity_baby_name_details: a baby name's details screen: toolbar, the loading state, and the details (the name, meaning, origin and popularity with their labels and source, read more) with the favorite, like and dislike reactions and their progress indicators.
 */
public final class ActivityBabyNameDetailsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout containerLoading;

  @NonNull
  public final LinearLayout containerNameDetails;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView labelMeaning;

  @NonNull
  public final TextView meaning;

  @NonNull
  public final TextView labelOrigin;

  @NonNull
  public final TextView origin;

  @NonNull
  public final TextView labelPopularity;

  @NonNull
  public final TextView popularityBoy;

  @NonNull
  public final TextView popularityGirl;

  @NonNull
  public final TextView popularitySource;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final ImageButton favorite;

  @NonNull
  public final ProgressBar favoriteProgress;

  @NonNull
  public final ImageButton like;

  @NonNull
  public final ProgressBar likeProgress;

  @NonNull
  public final ImageButton dislike;

  @NonNull
  public final ProgressBar dislikeProgress;

  /**
   * Private: bind is the only place that creates a binding, after every lookup has succeeded.
   */
  private ActivityBabyNameDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout containerLoading, @NonNull LinearLayout containerNameDetails, @NonNull TextView name, @NonNull TextView labelMeaning, @NonNull TextView meaning, @NonNull TextView labelOrigin, @NonNull TextView origin, @NonNull TextView labelPopularity, @NonNull TextView popularityBoy, @NonNull TextView popularityGirl, @NonNull TextView popularitySource, @NonNull TextView readMore, @NonNull ImageButton favorite, @NonNull ProgressBar favoriteProgress, @NonNull ImageButton like, @NonNull ProgressBar likeProgress, @NonNull ImageButton dislike, @NonNull ProgressBar dislikeProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.containerLoading = containerLoading;
    this.containerNameDetails = containerNameDetails;
    this.name = name;
    this.labelMeaning = labelMeaning;
    this.meaning = meaning;
    this.labelOrigin = labelOrigin;
    this.origin = origin;
    this.labelPopularity = labelPopularity;
    this.popularityBoy = popularityBoy;
    this.popularityGirl = popularityGirl;
    this.popularitySource = popularitySource;
    this.readMore = readMore;
    this.favorite = favorite;
    this.favoriteProgress = favoriteProgress;
    this.like = like;
    this.likeProgress = likeProgress;
    this.dislike = dislike;
    this.dislikeProgress = dislikeProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyNameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyNameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself afterwards, so bind receives the
    // inflated root rather than the parent; when attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_baby_name_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyNameDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the view that was
    // missing.
    int id;
    // Any lookup that finds nothing breaks out of this block, skipping the return and landing on
    // the throw below.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById returns null rather than throwing when no child has the id, which is
      // what lets each step test for null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.containerLoading;
      FrameLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      // Lookups run in declaration order, so if both containerNameDetails and readMore are
      // missing, only containerNameDetails is reported.
      id = R.id.containerNameDetails;
      LinearLayout containerNameDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerNameDetails == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.labelMeaning;
      TextView labelMeaning = ViewBindings.findChildViewById(rootView, id);
      if (labelMeaning == null) {
        break missingId;
      }

      id = R.id.meaning;
      TextView meaning = ViewBindings.findChildViewById(rootView, id);
      if (meaning == null) {
        break missingId;
      }

      id = R.id.labelOrigin;
      TextView labelOrigin = ViewBindings.findChildViewById(rootView, id);
      if (labelOrigin == null) {
        break missingId;
      }

      id = R.id.origin;
      TextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.labelPopularity;
      TextView labelPopularity = ViewBindings.findChildViewById(rootView, id);
      if (labelPopularity == null) {
        break missingId;
      }

      id = R.id.popularityBoy;
      TextView popularityBoy = ViewBindings.findChildViewById(rootView, id);
      if (popularityBoy == null) {
        break missingId;
      }

      id = R.id.popularityGirl;
      TextView popularityGirl = ViewBindings.findChildViewById(rootView, id);
      if (popularityGirl == null) {
        break missingId;
      }

      id = R.id.popularitySource;
      TextView popularitySource = ViewBindings.findChildViewById(rootView, id);
      if (popularitySource == null) {
        break missingId;
      }

      id = R.id.readMore;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // The three reaction buttons are looked up in pairs with their progress bars: favorite, like
      // and dislike, each followed by its progress bar.
      id = R.id.favorite;
      ImageButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.favoriteProgress;
      ProgressBar favoriteProgress = ViewBindings.findChildViewById(rootView, id);
      if (favoriteProgress == null) {
        break missingId;
      }

      id = R.id.like;
      ImageButton like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeProgress;
      ProgressBar likeProgress = ViewBindings.findChildViewById(rootView, id);
      if (likeProgress == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageButton dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      // Last lookup; getting past it means all nineteen views were found.
      id = R.id.dislikeProgress;
      ProgressBar dislikeProgress = ViewBindings.findChildViewById(rootView, id);
      if (dislikeProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new ActivityBabyNameDetailsBinding((LinearLayout) rootView, toolbar, containerLoading, containerNameDetails, name, labelMeaning, meaning, labelOrigin, origin, labelPopularity, popularityBoy, popularityGirl, popularitySource, readMore, favorite, favoriteProgress, like, likeProgress, dislike, dislikeProgress);
    }
    // getResourceName turns the failing id into its resource name, such as one ending in
    // id/readMore, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
