/*
 * Holds the timelapse creation screen's root LinearLayout and ten child views as final fields.
 * inflate creates the layout and passes the root to bind. bind resolves the children one by one in
 * a fixed order and calls the private constructor only when none is missing. Otherwise bind throws
 * an exception built from the resource name of the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_timelapse_create: the timelapse video screen's app bar with its toolbar, the dimmed preview image, the title field, the song and descriptions switches, the make-video button and the progress shown while the video is made.
 */
public final class ActivityTimelapseCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The field keeps the underscore form of its layout id, preview_image, rather than camel case.
   */
  @NonNull
  public final ImageView preview_image;

  @NonNull
  public final EditText videoTitle;

  @NonNull
  public final SwitchCompat addSong;

  @NonNull
  public final SwitchCompat addDescriptions;

  @NonNull
  public final Button makeVideo;

  /**
   * Two separate ProgressBar fields are bound, under the loadingProgress and progress ids. The
   * layout must provide both, and they are distinct views.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  /**
   * Private, so every instance comes from bind with all eleven views present.
   */
  private ActivityTimelapseCreateBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull ImageView preview_image, @NonNull EditText videoTitle, @NonNull SwitchCompat addSong, @NonNull SwitchCompat addDescriptions, @NonNull Button makeVideo, @NonNull ProgressBar loadingProgress, @NonNull ProgressBar progress, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.preview_image = preview_image;
    this.videoTitle = videoTitle;
    this.addSong = addSong;
    this.addDescriptions = addDescriptions;
    this.makeVideo = makeVideo;
    this.loadingProgress = loadingProgress;
    this.progress = progress;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimelapseCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimelapseCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout params. attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_timelapse_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimelapseCreateBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the id of the most recent lookup. On a break it identifies the missing
    // view, and lookups after it are skipped.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView preview_image = ViewBindings.findChildViewById(rootView, id);
      if (preview_image == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      EditText videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The two switches are looked up as SwitchCompat. A layout missing addSong reports that id
      // even if addDescriptions is also absent.
      id = R.id.addSong;
      SwitchCompat addSong = ViewBindings.findChildViewById(rootView, id);
      if (addSong == null) {
        break missingId;
      }

      id = R.id.addDescriptions;
      SwitchCompat addDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (addDescriptions == null) {
        break missingId;
      }

      id = R.id.makeVideo;
      Button makeVideo = ViewBindings.findChildViewById(rootView, id);
      if (makeVideo == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // progress is looked up after loadingProgress. If both are missing, only loadingProgress is
      // reported.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found. A root of another type fails with
      // a ClassCastException, not the missing-view message.
      return new ActivityTimelapseCreateBinding((LinearLayout) rootView, appBar, toolbar, preview_image, videoTitle, addSong, addDescriptions, makeVideo, loadingProgress, progress, progressText);
    }
    // Reached only by breaking out of the labeled block. getResourceName converts the saved id to
    // its package:id/name form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
