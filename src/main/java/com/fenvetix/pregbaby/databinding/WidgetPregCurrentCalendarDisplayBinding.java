/*
 * Binds the widget_preg_current_calendar_display layout to typed fields: its RelativeLayout root
 * and three TextViews for days to go, week number and weeks today. A caller either inflates
 * through one of the inflate overloads, which always end in bind, or calls bind on a view it
 * already has. bind fails with a NullPointerException naming the first required child it cannot
 * find.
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

public final class WidgetPregCurrentCalendarDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewDaysToGo;

  @NonNull
  public final TextView textViewWeekNumber;

  @NonNull
  public final TextView textViewWeeksToday;

  /**
   * Shares its object with rootView; both come from casting the root.
   */
  @NonNull
  public final RelativeLayout viewCalendarPregDisplay;

  private WidgetPregCurrentCalendarDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewDaysToGo, @NonNull TextView textViewWeekNumber,
      @NonNull TextView textViewWeeksToday, @NonNull RelativeLayout viewCalendarPregDisplay) {
    this.rootView = rootView;
    this.textViewDaysToGo = textViewDaysToGo;
    this.textViewWeekNumber = textViewWeekNumber;
    this.textViewWeeksToday = textViewWeeksToday;
    this.viewCalendarPregDisplay = viewCalendarPregDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPregCurrentCalendarDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPregCurrentCalendarDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_preg_current_calendar_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPregCurrentCalendarDisplayBinding bind(@NonNull View rootView) {
    // Tracks the id of the last looked-up child so a missing one can be reported.
    int id;
    // Lookup order is days to go, week number, weeks today, and that order decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.text_view_days_to_go;
      TextView textViewDaysToGo = ViewBindings.findChildViewById(rootView, id);
      if (textViewDaysToGo == null) {
        break missingId;
      }

      id = R.id.text_view_week_number;
      TextView textViewWeekNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeekNumber == null) {
        break missingId;
      }

      id = R.id.text_view_weeks_today;
      TextView textViewWeeksToday = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeeksToday == null) {
        break missingId;
      }

      RelativeLayout viewCalendarPregDisplay = (RelativeLayout) rootView;

      // The constructor is private, so this return and the inflate overloads are the only ways to
      // get an instance.
      return new WidgetPregCurrentCalendarDisplayBinding((RelativeLayout) rootView, textViewDaysToGo,
          textViewWeekNumber, textViewWeeksToday, viewCalendarPregDisplay);
    }
    // The root's Resources map the failing int id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
