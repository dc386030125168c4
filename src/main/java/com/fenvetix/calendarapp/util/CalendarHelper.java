/*
 * Static Joda-Time helpers for the current moment, dates cut to midnight, offsets in days or
 * years, and whole-day differences. The no-time and from-today helpers cut the time of day to
 * midnight before computing.
 */
package com.fenvetix.calendarapp.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CalendarHelper {
	public static DateTime getTodayNoTime() {
		return DateTime.now().withMillisOfDay(0);
	}
	public static DateTime getNow()
	{
		return DateTime.now();
	}
	public static long getNowMillis()
	{
		return getNow().getMillis();
	}
	/* Takes JDK-style date components: zero-based month, and a year that may be given as an offset from 1900. */
	public static DateTime getDateFromJDKCalendarComponents(int year, int monthOfYear, int dayOfMonth, DateTimeZone tz) {
		// A year below 1900 has 1900 added, so 100 becomes 2000, and month 0 becomes January. The
		// result is midnight in tz.
		if (year<1900) year+=1900;
		return new DateTime(year, monthOfYear+1, dayOfMonth, 0,0,0, tz);
	}
	/* Takes JDK-style date components: zero-based month, and a year that may be given as an offset from 1900. */
	public static DateTime getDateFromJDKCalendarComponents(int year, int monthOfYear, int dayOfMonth) {
		// Same conversion, but at midnight in the default time zone.
		if (year<1900) year+=1900;
		return new DateTime(year, monthOfYear+1, dayOfMonth, 0,0,0);
	}
	public static DateTime getDateOneYearFromToday() {
		return getYearsFromDate(getTodayNoTime(), 1);
	}
	public static DateTime getDateAtYearsFromDate(DateTime dateTime, int numYears) {
		return getYearsFromDate(dateTime, numYears);
	}
	private static DateTime getYearsFromDate(DateTime dateTime, int numYears) {
		return dateTime.plusYears(numYears);
	}
	public static DateTime getDateAtDaysFromToday(int numDays) {
		return getDaysFromDate(getTodayNoTime(), numDays);
	}
	public static int getNumDaysFromToday(DateTime thatDate) {
		// Both sides are cut to midnight, so any time later today gives 0 and yesterday gives -1.
		return Days.daysBetween(getTodayNoTime(), thatDate.withMillisOfDay(0)).getDays();
	}
	private static DateTime getDaysFromDate(DateTime dateTime, int numDays) {
		return dateTime.withMillisOfDay(0).plusDays(numDays);
	}
	public static long daysBetweenNoTime(DateTime dateTimeOne, DateTime dateTimeTwo) {
		return daysBetween(dateTimeOne.withMillisOfDay(0), dateTimeTwo.withMillisOfDay(0));
	}
	/**
	 * Counts whole days only, so two times 23 hours apart give 0. daysBetweenNoTime cuts both to
	 * midnight first, which makes 23:00 to 01:00 the next day count as 1.
	 */
	public static long daysBetween(DateTime dateTimeOne, DateTime dateTimeTwo) {

		return Days.daysBetween(dateTimeOne, dateTimeTwo).getDays();
	}
	public static String formatWithPattern(DateTime dateTime, String pattern) {
		DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
		return formatter.print(dateTime);
	}
}
