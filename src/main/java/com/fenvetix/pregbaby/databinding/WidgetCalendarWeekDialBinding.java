/*
 * Binds the widget_calendar_week_dial layout to typed fields: its RelativeLayout root and three
 * TextViews. Every path runs inflate and then bind. bind checks the children in a fixed order (age
 * measurement, stage, week number), stops at the first absent one and throws a
 * NullPointerException that names it.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class WidgetCalendarWeekDialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewAgeMeasurement;

  @NonNull
  public final TextView textViewCalendarStage;

  @NonNull
  public final TextView textViewCalendarWeekNumber;

  /**
   * Same instance as rootView, taken from the cast root rather than looked up by id.
   */
  @NonNull
  public final RelativeLayout viewCalendarWeekDisplay;

  private WidgetCalendarWeekDialBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewAgeMeasurement, @NonNull TextView textViewCalendarStage,
      @NonNull TextView textViewCalendarWeekNumber,
      @NonNull RelativeLayout viewCalendarWeekDisplay) {
    this.rootView = rootView;
    this.textViewAgeMeasurement = textViewAgeMeasurement;
    this.textViewCalendarStage = textViewCalendarStage;
    this.textViewCalendarWeekNumber = textViewCalendarWeekNumber;
    this.viewCalendarWeekDisplay = viewCalendarWeekDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarWeekDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarWeekDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is left to addView below, so a true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.widget_calendar_week_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarWeekDialBinding bind(@NonNull View rootView) {
    // Tracks the id of the last looked-up child so a missing one can be reported.
    int id;
    // id is reassigned before each lookup so that, when a lookup returns null, the break leaves it
    // pointing at the child that failed.
    missingId: {
      id = R.id.text_view_age_measurement;
      TextView textViewAgeMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (textViewAgeMeasurement == null) {
        break missingId;
      }

      id = R.id.text_view_calendar_stage;
      TextView textViewCalendarStage = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalendarStage == null) {
        break missingId;
      }

      id = R.id.text_view_calendar_week_number;
      TextView textViewCalendarWeekNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalendarWeekNumber == null) {
        break missingId;
      }

      // Runs only after all three TextViews were found; a root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      RelativeLayout viewCalendarWeekDisplay = (RelativeLayout) rootView;

      return new WidgetCalendarWeekDialBinding((RelativeLayout) rootView,
          textViewAgeMeasurement, textViewCalendarStage, textViewCalendarWeekNumber,
          viewCalendarWeekDisplay);
    }
    // For example, if only the stage view is missing, id equals R.id.text_view_calendar_stage and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
