/*
 * Binds the small home-screen widget's views to HomeScreenWidgetProviderSmall and clears every one
 * of them in unbind. It binds a week dial, four RelativeLayout containers, one LinearLayout, one
 * AutofitTextView and a set of TextViews for week, days-to-go, baby-age, stage and year text.
 * Every lookup but one is required, so the layout passed as source must contain each of those ids.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

import me.grantland.widget.AutofitTextView;

public class HomeScreenWidgetProviderSmall_ViewBinding implements Unbinder {
  private HomeScreenWidgetProviderSmall target;

  /**
   * If a required id is absent, binding stops at that line with an IllegalStateException. Fields
   * bound before it stay set and the later ones are never assigned.
   */
  public HomeScreenWidgetProviderSmall_ViewBinding(HomeScreenWidgetProviderSmall target,
      View source) {
    this.target = target;

    target.pregDial = Utils.findRequiredViewAsType(source, R.id.pregnancy_dial, "field 'pregDial'", HomeScreenPregnancyWeekDial.class);
    target.pregDisplay = Utils.findRequiredViewAsType(source, R.id.view_calendar_preg_display, "field 'pregDisplay'", RelativeLayout.class);
    target.pregWeekNumberText = Utils.findRequiredViewAsType(source, R.id.text_view_week_number, "field 'pregWeekNumberText'", TextView.class);
    target.weeksToday = Utils.findRequiredViewAsType(source, R.id.text_view_weeks_today, "field 'weeksToday'", TextView.class);
    target.pregDaysToGoText = Utils.findRequiredViewAsType(source, R.id.text_view_days_to_go, "field 'pregDaysToGoText'", TextView.class);
    target.babyDisplay = Utils.findRequiredViewAsType(source, R.id.view_calendar_baby_display, "field 'babyDisplay'", RelativeLayout.class);
    target.babyAgeNumberText = Utils.findRequiredViewAsType(source, R.id.text_view_baby_number, "field 'babyAgeNumberText'", TextView.class);
    target.babyAgeSubText = Utils.findRequiredViewAsType(source, R.id.text_view_baby_week_number, "field 'babyAgeSubText'", TextView.class);
    target.oneLineDisplay = Utils.findRequiredViewAsType(source, R.id.view_calendar_one_line_display, "field 'oneLineDisplay'", RelativeLayout.class);
    // This field is cast to AutofitTextView rather than TextView, so the view under
    // text_view_word_stage must be that class or binding throws.
    target.oneLineText = Utils.findRequiredViewAsType(source, R.id.text_view_word_stage, "field 'oneLineText'", AutofitTextView.class);
    target.calendarWeekDisplay = Utils.findRequiredViewAsType(source, R.id.view_calendar_week_display, "field 'calendarWeekDisplay'", RelativeLayout.class);
    target.weekText = Utils.findRequiredViewAsType(source, R.id.text_view_calendar_week_number, "field 'weekText'", TextView.class);
    target.ageMeasurementText = Utils.findRequiredViewAsType(source, R.id.text_view_age_measurement, "field 'ageMeasurementText'", TextView.class);
    target.calendarStageText = Utils.findRequiredViewAsType(source, R.id.text_view_calendar_stage, "field 'calendarStageText'", TextView.class);
    target.babyAgeText = Utils.findRequiredViewAsType(source, R.id.text_view_baby_age, "field 'babyAgeText'", TextView.class);
    target.babyNoMonthDisplay = Utils.findRequiredViewAsType(source, R.id.view_calendar_no_month, "field 'babyNoMonthDisplay'", LinearLayout.class);
    target.babyAgeYear = Utils.findRequiredViewAsType(source, R.id.text_view_baby_age_year, "field 'babyAgeYear'", TextView.class);
    // This is the only optional lookup. If text_view_baby_year is not in source, babyAgeYearText
    // is set to null instead of throwing, so code that reads it has to handle null.
    target.babyAgeYearText = Utils.findOptionalViewAsType(source, R.id.text_view_baby_year, "field 'babyAgeYearText'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeScreenWidgetProviderSmall target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the binder's reference before the fields are cleared is what makes a repeated unbind
    // throw rather than run twice.
    this.target = null;

    target.pregDial = null;
    target.pregDisplay = null;
    target.pregWeekNumberText = null;
    target.weeksToday = null;
    target.pregDaysToGoText = null;
    target.babyDisplay = null;
    target.babyAgeNumberText = null;
    target.babyAgeSubText = null;
    target.oneLineDisplay = null;
    target.oneLineText = null;
    target.calendarWeekDisplay = null;
    target.weekText = null;
    target.ageMeasurementText = null;
    target.calendarStageText = null;
    target.babyAgeText = null;
    target.babyNoMonthDisplay = null;
    target.babyAgeYear = null;
    // This field is cleared like the others even though the optional lookup may already have left
    // it null.
    target.babyAgeYearText = null;
  }
}
