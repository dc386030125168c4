/*
 * Binds the kick tracker layout: a button container, text views for the kick, the kick count text,
 * the timer and the start-timer, a LevelMeter, and a ListView of sessions, all under a
 * LinearLayout root. inflate builds the tree and calls bind. bind finds the seven views by ID in
 * declaration order and throws a NullPointerException naming the first one missing. Every public
 * field is therefore non-null on any instance.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.kicktracker.LevelMeter;

public final class ActivityKickTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout kickTrackerButtonContainer;

  @NonNull
  public final TextView kickTrackerKick;

  @NonNull
  public final TextView kickTrackerKicksText;

  /**
   * A custom view from the kick tracker package. The lookup below assigns to this type, so the
   * view at that ID must be a LevelMeter or a subclass.
   */
  @NonNull
  public final LevelMeter kickTrackerLevelMeter;

  /**
   * No adapter is set here, so the list shows nothing until a caller gives it one.
   */
  @NonNull
  public final ListView kickTrackerSessionList;

  @NonNull
  public final TextView kickTrackerStartTimer;

  @NonNull
  public final TextView kickTrackerTimer;

  private ActivityKickTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout kickTrackerButtonContainer, @NonNull TextView kickTrackerKick,
      @NonNull TextView kickTrackerKicksText, @NonNull LevelMeter kickTrackerLevelMeter,
      @NonNull ListView kickTrackerSessionList, @NonNull TextView kickTrackerStartTimer,
      @NonNull TextView kickTrackerTimer) {
    this.rootView = rootView;
    this.kickTrackerButtonContainer = kickTrackerButtonContainer;
    this.kickTrackerKick = kickTrackerKick;
    this.kickTrackerKicksText = kickTrackerKicksText;
    this.kickTrackerLevelMeter = kickTrackerLevelMeter;
    this.kickTrackerSessionList = kickTrackerSessionList;
    this.kickTrackerStartTimer = kickTrackerStartTimer;
    this.kickTrackerTimer = kickTrackerTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKickTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKickTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent when asked, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.activity_kick_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKickTrackerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early keeps id on the failed lookup. For instance, if
    // kick_tracker_level_meter is absent, the three earlier lookups succeed and the error names
    // kick_tracker_level_meter.
    missingId: {
      id = R.id.kick_tracker_button_container;
      LinearLayout kickTrackerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (kickTrackerButtonContainer == null) {
        break missingId;
      }

      id = R.id.kick_tracker_kick;
      TextView kickTrackerKick = ViewBindings.findChildViewById(rootView, id);
      if (kickTrackerKick == null) {
        break missingId;
      }

      id = R.id.kick_tracker_kicks_text;
      TextView kickTrackerKicksText = ViewBindings.findChildViewById(rootView, id);
      if (kickTrackerKicksText == null) {
        break missingId;
      }

      id = R.id.kick_tracker_level_meter;
      // A view found at this ID but of another type throws ClassCastException on assignment rather
      // than the missing-view error.
      LevelMeter kickTrackerLevelMeter = ViewBindings.findChildViewById(rootView, id);
      if (kickTrackerLevelMeter == null) {
        break missingId;
      }

      id = R.id.kick_tracker_session_list;
      ListView kickTrackerSessionList = ViewBindings.findChildViewById(rootView, id);
      if (kickTrackerSessionList == null) {
        break missingId;
      }

      id = R.id.kick_tracker_start_timer;
      TextView kickTrackerStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (kickTrackerStartTimer == null) {
        break missingId;
      }

      id = R.id.kick_tracker_timer;
      TextView kickTrackerTimer = ViewBindings.findChildViewById(rootView, id);
      if (kickTrackerTimer == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityKickTrackerBinding((LinearLayout) rootView, kickTrackerButtonContainer,
          kickTrackerKick, kickTrackerKicksText, kickTrackerLevelMeter, kickTrackerSessionList,
          kickTrackerStartTimer, kickTrackerTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
