package unnamed;

import com.fenvetix.pregbaby.ui.welcome.welcomeDatePicker.WelcomeDatePicker;
import com.fenvetix.abtests.BcRemoteConfig;

import java.util.Calendar;

/**
 * The welcome screen's due-date picker: it starts the picker on the date the remote config's current
 * week implies, limits it to 16 years back and 280 days ahead, and keeps the date the user picks in
 * calendar (WelcomeDatePicker writes each change there through its selection callback).
 */
public final class WelcomeDueDateController {
    public final WelcomeDatePicker picker;
    /** The end of the day 280 days from today: the latest due date that counts as valid. */
    public final Calendar maxDate;
    /** The picked date. */
    public final Calendar calendar;
    /** True until the first pick, which is reported once. */
    public boolean tapPending;

    public WelcomeDueDateController(WelcomeDatePicker presenter, BcRemoteConfig tracker) {
        tracker.getClass();
        this.picker = presenter;
        this.tapPending = true;
        Calendar calendarStartOfToday = MiscHelpers.startOfToday();
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(calendarStartOfToday.getTimeInMillis());
        calendarInstance.add(Calendar.DAY_OF_YEAR, 280);
        Calendar calendarInstance2 = MiscHelpers.endOfDay(calendarInstance);
        this.maxDate = calendarInstance2;
        Calendar calendarInstance3 = Calendar.getInstance();
        int week = ((Number) tracker.currentWeek.getValue()).intValue();
        // A week outside 0..40 falls back to 4.
        if (week < 0 || week >= 41) {
            week = 4;
        }
        // The first date shown is (40 - week) weeks ahead, so week 10 gives 30 weeks from now and
        // the fallback gives 36.
        calendarInstance3.add(Calendar.WEEK_OF_YEAR, 40 - week);
        this.calendar = calendarInstance3;
        int year = calendarInstance3.get(Calendar.YEAR);
        int month = calendarInstance3.get(Calendar.MONTH);
        int day = calendarInstance3.get(Calendar.DAY_OF_MONTH);
        DateSelectionListener selectionHandler = new DateSelectionListener(this, 2);
        // The selection callback is cleared while the first date is set, so setting it does not
        // reach the handler. The handler is installed afterwards.
        presenter.dateSelectionCallback = null;
        presenter.setDate(year, month, day);
        presenter.updateSelectedDate();
        presenter.dateSelectionCallback = selectionHandler;
        Calendar calendarStartOfToday2 = MiscHelpers.startOfToday();
        // The earliest date is 16 years before the start of today, minus one second, so that start
        // of day is itself selectable.
        calendarStartOfToday2.add(Calendar.YEAR, -16);
        calendarStartOfToday2.add(Calendar.SECOND, -1);
        presenter.setMinDate(calendarStartOfToday2.getTimeInMillis());
        Calendar instance = Calendar.getInstance();
        long timeInMillis;
        // If the 280-day limit falls in a later calendar year than now, the maximum moves to 31
        // December of that year.
        if (calendarInstance2.get(Calendar.YEAR) > instance.get(Calendar.YEAR)) {
            Calendar calendarEndOfDay = MiscHelpers.endOfDay(calendarInstance2);
            calendarEndOfDay.set(Calendar.MONTH, Calendar.DECEMBER);
            calendarEndOfDay.set(Calendar.DAY_OF_MONTH, 31);
            timeInMillis = calendarEndOfDay.getTimeInMillis();
        } else {
            timeInMillis = calendarInstance2.getTimeInMillis();
        }
        presenter.setMaxDate(timeInMillis);
    }
}
