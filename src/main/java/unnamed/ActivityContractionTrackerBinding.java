/*
 * Gives typed access to the contraction tracker layout, whose root is a ConstraintLayout. Callers
 * either use inflate, which attaches to a parent only on request, or pass an existing root to
 * bind. bind looks up seven views in order: the two timer texts, the start and stop buttons, the
 * stats container with its average text, and the history RecyclerView. It stops at the first view
 * that is absent and throws a NullPointerException with its resource name; otherwise the private
 * constructor stores them all.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_contraction_tracker: the contraction timer's running timer and time since the last contraction, the start and stop buttons, the stats with the average, and the history list.
 */
public final class ActivityContractionTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerSinceLast;

  @NonNull
  public final MaterialButton startSessionButton;

  @NonNull
  public final MaterialButton stopSessionButton;

  @NonNull
  public final LinearLayout stats;

  @NonNull
  public final TextView statsAverage;

  @NonNull
  public final RecyclerView history;

  /**
   * Called only from bind, so each field is set once to a view already found non-null.
   */
  private ActivityContractionTrackerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timer, @NonNull TextView timerSinceLast, @NonNull MaterialButton startSessionButton, @NonNull MaterialButton stopSessionButton, @NonNull LinearLayout stats, @NonNull TextView statsAverage, @NonNull RecyclerView history) {
    this.rootView = rootView;
    this.timer = timer;
    this.timerSinceLast = timerSinceLast;
    this.startSessionButton = startSessionButton;
    this.stopSessionButton = stopSessionButton;
    this.stats = stats;
    this.statsAverage = statsAverage;
    this.history = history;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractionTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractionTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added by hand, so the result is always the layout
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contraction_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractionTrackerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, past the return, to the error path.
    missingId: {
      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timerSinceLast;
      TextView timerSinceLast = ViewBindings.findChildViewById(rootView, id);
      if (timerSinceLast == null) {
        break missingId;
      }

      // The start and stop buttons are separate views, and both must exist for the binding to be
      // built.
      id = R.id.startSessionButton;
      MaterialButton startSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (startSessionButton == null) {
        break missingId;
      }

      id = R.id.stopSessionButton;
      MaterialButton stopSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (stopSessionButton == null) {
        break missingId;
      }

      id = R.id.stats;
      LinearLayout stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.statsAverage;
      TextView statsAverage = ViewBindings.findChildViewById(rootView, id);
      if (statsAverage == null) {
        break missingId;
      }

      id = R.id.history;
      RecyclerView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is a different type throws
      // ClassCastException here.
      return new ActivityContractionTrackerBinding((ConstraintLayout) rootView, timer, timerSinceLast, startSessionButton, stopSessionButton, stats, statsAverage, history);
    }
    // Turns the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
