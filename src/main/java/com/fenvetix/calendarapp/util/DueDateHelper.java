package com.fenvetix.calendarapp.util;

import org.joda.time.DateTime;

/**
 * Due-date rules of the older due-date screens: a pregnancy lasts 280 days (40 weeks) from the
 * first day of the last period, and a due date is never before today.
 */
public class DueDateHelper {

	public static final int PREGNANCY_DAYS = 280;

	/** The due date for a last period that started on periodStartDate. */
	public static DateTime calculateDueDate(DateTime periodStartDate) {
		return periodStartDate.plusDays(PREGNANCY_DAYS);
	}

	/** Today without the time of day: the earliest due date a picker offers. */
	public static DateTime getEarliestDueDate() {
		return CalendarHelper.getTodayNoTime();
	}
}
