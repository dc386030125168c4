/*
 * Extends the shared signup screen for pregnancy use: it wires the calculate-due-date button to
 * the hosting activity, which must implement PregSignupLoginListener, and reports chosen due dates
 * to analytics. Setting a non-null reference date through setRefDate tracks it as picked directly.
 * The activity calls the public two-argument tracker itself for dates computed from a last period.
 * Each tracked date is formatted once as yyyyMMdd and sent to both an Omniture and a Flurry event
 * named Select Due Date.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.SignupFragment;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.fenvetix.calendarapp.util.DueDateHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Subclass of SignupFragment, adds button to go to the calculate my due date page.
 */
@TrackPageView("Sign Up")
public class PregSignupFragment extends SignupFragment {

  // Constants --------------------------------------------------------------

  public static enum DueDateSelectMethod {
    /**
     * toString returns the short code passed here, which becomes the Flurry method parameter;
     * FROM_LAST_PERIOD, for example, is reported as period.
     */
    FROM_DUE_DATE("dueDate"),
    FROM_LAST_PERIOD("period");

    private DueDateSelectMethod(String method) {
      mMethod = method;
    }

    private String mMethod;

    @Override
    public String toString() {
      return mMethod;
    }
  }

  // Fields -----------------------------------------------------------------

  private PregSignupLoginListener mPregSignupLoginListener;

  // onAttach ---------------------------------------------------------------

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast throws ClassCastException if the host activity does not implement
    // PregSignupLoginListener. Because onAttach runs before onCreateView, the listener is set
    // before the button below can be clicked.
    mPregSignupLoginListener = (PregSignupLoginListener)activity;
  }

  // onCreateView -----------------------------------------------------------

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    // This relies on the layout inflated by the superclass containing the calculate button.
    View calculate = v.findViewById(R.id.calculate_due_date_button);
    calculate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Any shown error is hidden before navigation is handed to the activity.
        mPregSignupLoginListener.hideErrorMessage();
        mPregSignupLoginListener.onGoToCalculateDueDateClicked();
      }
    });
    return v;
  }

  // Due date tracking ------------------------------------------------------

  /**
   * Calls trackDueDateSelected(DueDateSelectMethod, DateTime).
   * @param dueDate value to track
   */
  protected void trackDueDateSelected(DateTime dueDate) {
    // Dates that reach this overload are reported as FROM_DUE_DATE, meaning they were picked
    // directly rather than calculated.
    trackDueDateSelected(DueDateSelectMethod.FROM_DUE_DATE, dueDate);
  }

  /**
   * Tracks adding a due date with tracking helper.
   * @param method how date was selected
   * @param dueDate value to track
   */
  public void trackDueDateSelected(DueDateSelectMethod method, DateTime dueDate) {
    // The date is formatted once into an eight-digit year-month-day string, so both events carry
    // the same value.
    final String dueDateStr = CalendarHelper.formatWithPattern(dueDate, "yyyyMMdd");
    TrackingHelper trackingHelper = TrackingHelper.getInstance();

    // Anonymous subclasses with instance initializers fill each map when it is created. The
    // Omniture event carries only the date, under prop4.
    Hashtable<String, Object> omnitureTrackVariables = new Hashtable<String, Object>(1) {
      {
        put("prop4", dueDateStr);
      }
    };
    trackingHelper.trackOmnitureEvent("Select Due Date", omnitureTrackVariables, this);

    // The Flurry parameters also carry the selection method. Omniture therefore receives the date
    // alone, while Flurry receives both the date and the method.
    Map<String, String> flurryEventParameters = new HashMap<String, String>(1) {
      {
        put("dueDate", dueDateStr);
        put("method", method.toString());
      }
    };
    trackingHelper.trackFlurryEvent("Select Due Date", false, flurryEventParameters);
  }

  // SignupFragment impl ----------------------------------------------------

  @Override
  public void setRefDate(DateTime refDate) {
    super.setRefDate(refDate);
    // A null date is still passed to the superclass but is not tracked. Only non-null dates are
    // reported, each as a direct due-date pick.
    if (refDate != null) {
      trackDueDateSelected(refDate);
    }
  }

  @Override
  public DateTime getDefaultRefDate() {
    // The superclass's default reference date is replaced by the earliest due date that
    // DueDateHelper provides.
    return DueDateHelper.getEarliestDueDate();
  }
}
