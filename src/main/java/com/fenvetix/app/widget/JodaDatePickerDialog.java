package com.fenvetix.app.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import org.joda.time.DateTime;

/**
 * Copy of {@link DatePickerDialog} but provides {@link OnJodaDateSetListener} initial {@link DateTime} setting.
 */
public class JodaDatePickerDialog extends DatePickerDialog {

    public JodaDatePickerDialog(Context context, final OnJodaDateSetListener callBack,
                                DateTime initialDate) {
        super(
                context,
                new OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The platform picker counts months 0–11 and Joda counts 1–12; picker
                        // month 6 becomes July (7). The time is midnight in the default zone.
                        callBack.onDateSet(view, new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0));
                    }
                },
                initialDate.getYear(),
                initialDate.getMonthOfYear() - 1,
                initialDate.getDayOfMonth());
    }

    /**
     * Unlike the first constructor, this one takes the picker's 0-based month unchanged, and
     * results still arrive as DateTime.
     */
    public JodaDatePickerDialog(Context context, int theme, final OnJodaDateSetListener callBack,
                           int initialYear, int initialMonthOfYear, int initialDayOfMonth) {
        super(
                context,
                theme,
                new OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        callBack.onDateSet(view, new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0));
                    }
                },
                initialYear,
                initialMonthOfYear,
                initialDayOfMonth);
    }

    /**
     * No Joda conversion here: both the listener and the date use the platform's 0-based month.
     */
    public JodaDatePickerDialog(Context context, OnDateSetListener callBack,
                           int year, int monthOfYear, int dayOfMonth) {
        super(context,callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    protected void onStop() {
        // Intentionally skips the default onStop behaviour
    }

    public void updateDate(DateTime date) {
        // Joda's 1-based month is converted back to the picker's 0-based month.
        super.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
    }

    /**
     * Callback used when the date was set.
     *
     */
    public interface OnJodaDateSetListener {

        /**
         * Called when the date has been set.
         * @param view The view that was interacted with.
         * @param date the Joda {@link DateTime} instance.
         */
        public void onDateSet(DatePicker view, DateTime date);
    }

    /**
     * Forwards only every other onDateSet call, ignoring the duplicate second call.
     */
    public static class BugFixedOnJodaDateSetListener implements JodaDatePickerDialog.OnJodaDateSetListener {

        private final OnJodaDateSetListener mCallback;
        private boolean alreadyCalled = false;

        public BugFixedOnJodaDateSetListener(OnJodaDateSetListener callback) {
            this.mCallback = callback;
        }

        @Override
        public void onDateSet(DatePicker datePicker, DateTime date) {
            // The toggle forwards the 1st, 3rd, 5th… calls. If the dialog ever fires only once per
            // set, the next real selection is dropped.
            if (alreadyCalled) {
                alreadyCalled = false;
            } else {
                alreadyCalled = true;
                mCallback.onDateSet(datePicker, date);
            }
        }

    }

}
