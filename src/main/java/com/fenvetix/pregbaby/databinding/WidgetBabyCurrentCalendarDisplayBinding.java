/*
 * Wraps the baby calendar widget layout in typed fields: inflate builds
 * R.layout.widget_baby_current_calendar_display and passes its root to bind, which finds the age,
 * number and week-number TextViews by id. The root RelativeLayout is held as rootView for getRoot
 * and also as the public viewCalendarBabyDisplay field, so both name the same object. bind returns
 * a complete binding or throws, naming the first view it could not find.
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

public final class WidgetBabyCurrentCalendarDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewBabyAge;

  @NonNull
  public final TextView textViewBabyNumber;

  @NonNull
  public final TextView textViewBabyWeekNumber;

  @NonNull
  public final RelativeLayout viewCalendarBabyDisplay;

  private WidgetBabyCurrentCalendarDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewBabyAge, @NonNull TextView textViewBabyNumber,
      @NonNull TextView textViewBabyWeekNumber, @NonNull RelativeLayout viewCalendarBabyDisplay) {
    this.rootView = rootView;
    this.textViewBabyAge = textViewBabyAge;
    this.textViewBabyNumber = textViewBabyNumber;
    this.textViewBabyWeekNumber = textViewBabyWeekNumber;
    this.viewCalendarBabyDisplay = viewCalendarBabyDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBabyCurrentCalendarDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBabyCurrentCalendarDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached so the parent only supplies layout params; addView attaches it when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_baby_current_calendar_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBabyCurrentCalendarDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order age, number, week number; each sets id first, so a break leaves id
    // naming the missing view.
    missingId: {
      id = R.id.text_view_baby_age;
      TextView textViewBabyAge = ViewBindings.findChildViewById(rootView, id);
      if (textViewBabyAge == null) {
        break missingId;
      }

      id = R.id.text_view_baby_number;
      TextView textViewBabyNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewBabyNumber == null) {
        break missingId;
      }

      id = R.id.text_view_baby_week_number;
      TextView textViewBabyWeekNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewBabyWeekNumber == null) {
        break missingId;
      }

      // This field is the root itself, not a child; the cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      RelativeLayout viewCalendarBabyDisplay = (RelativeLayout) rootView;

      return new WidgetBabyCurrentCalendarDisplayBinding((RelativeLayout) rootView, textViewBabyAge,
          textViewBabyNumber, textViewBabyWeekNumber, viewCalendarBabyDisplay);
    }
    // getResourceName converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
