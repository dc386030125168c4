/*
 * Lets the user pick the first day of their last period and reports the resulting due date to the
 * host activity. Tapping either the icon or the label opens a date dialog that starts on today.
 * The chosen date goes through DueDateHelper.calculateDueDate, and the result is passed to
 * onDueDateCalculated on the activity captured in onAttach.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.widget.JodaDatePickerDialog;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.fenvetix.calendarapp.util.DueDateHelper;
import com.fenvetix.pregnancytracker.R;

import org.joda.time.DateTime;

/**
 * Fragment for calculating the due date from the start of the last period.
 */

@TrackPageView("Calculate My Due Date")
public class CalculateDueDateFragment extends BaseFragment {

	private PregSignupLoginListener mPregSignupListener;
	private Activity mParentActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.due_date_select, container, false);

		v.findViewById(R.id.due_date_select_icon).setOnClickListener(calculatePeriodClickListener);
		v.findViewById(R.id.due_date_select).setOnClickListener(calculatePeriodClickListener);

		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mParentActivity = activity;
		// The host activity must implement PregSignupLoginListener; otherwise this cast throws
		// ClassCastException as soon as the fragment is attached.
		mPregSignupListener = (PregSignupLoginListener) mParentActivity;
	}

	private final View.OnClickListener calculatePeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        	showCalculateFromPeriodDialog();
        }
    };

    /**
     * Relies on onAttach having stored the activity and listener, so it can run only while the
     * fragment is attached.
     */
    public void showCalculateFromPeriodDialog() {

    	DateTime today = CalendarHelper.getTodayNoTime();

    	JodaDatePickerDialog.OnJodaDateSetListener dateSetListener = new JodaDatePickerDialog.BugFixedOnJodaDateSetListener(
			new JodaDatePickerDialog.OnJodaDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, DateTime periodStartDate) {
				// The picked date is treated as the period start, not as the due date itself.
				DateTime dueDate = DueDateHelper.calculateDueDate(periodStartDate);
				mPregSignupListener.onDueDateCalculated(dueDate);
			}
		});

    	JodaDatePickerDialog showCalculateFromPeriodDialog = new JodaDatePickerDialog(mParentActivity, dateSetListener, today);
		showCalculateFromPeriodDialog.show();
	}

}
