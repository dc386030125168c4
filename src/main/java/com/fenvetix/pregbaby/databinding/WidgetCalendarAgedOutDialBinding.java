/*
 * Binds the widget_calendar_aged_out_dial layout to typed fields: its LinearLayout root and two
 * TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id and throws a NullPointerException naming the first missing id, so a
 * returned binding always has every field set.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class WidgetCalendarAgedOutDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewBabyAgeYear;

  @NonNull
  public final TextView textViewBabyYear;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout viewCalendarNoMonth;

  private WidgetCalendarAgedOutDialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewBabyAgeYear, @NonNull TextView textViewBabyYear,
      @NonNull LinearLayout viewCalendarNoMonth) {
    this.rootView = rootView;
    this.textViewBabyAgeYear = textViewBabyAgeYear;
    this.textViewBabyYear = textViewBabyYear;
    this.viewCalendarNoMonth = viewCalendarNoMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarAgedOutDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarAgedOutDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; attaching happens
    // below, and then parent must not be null.
    View root = inflater.inflate(R.layout.widget_calendar_aged_out_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarAgedOutDialBinding bind(@NonNull View rootView) {
    // Tracks the id of the last looked-up child so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.text_view_baby_age_year;
      TextView textViewBabyAgeYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewBabyAgeYear == null) {
        break missingId;
      }

      id = R.id.text_view_baby_year;
      TextView textViewBabyYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewBabyYear == null) {
        break missingId;
      }

      LinearLayout viewCalendarNoMonth = (LinearLayout) rootView;

      return new WidgetCalendarAgedOutDialBinding((LinearLayout) rootView, textViewBabyAgeYear,
          textViewBabyYear, viewCalendarNoMonth);
    }
    // Reached only by a break, with id holding the child that was not found; if both are missing,
    // the age-year id is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
