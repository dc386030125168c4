/*
 * Date arithmetic helpers on Joda DateTime. Most helpers first move times to the start of their
 * day through DateUtils.safeWithMillisOfDay(date, 0), so day counts and offsets are calendar-day
 * based. There are also converters from java.util.Calendar-style year, month and day fields.
 */
package com.fenvetix.pregbaby.util.migration;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;

public class CalendarHelper {

    /**
     * Today at zero millis of day in the default zone, the base for the other "from today"
     * helpers.
     */
    public static DateTime getTodayNoTime() {
        return DateUtils.safeWithMillisOfDay(DateTime.now(), 0);
    }

    public static DateTime getNow() {
        return DateTime.now();
    }

    public static long getNowMillis() {
        return getNow().getMillis();
    }

    public static DateTime getDateFromJDKCalendarComponents(int year, int month, int day,
                                                            DateTimeZone dateTimeZone) {
        // Years below 1900 are taken as an offset from 1900, as java.util.Date's getYear returns
        // them, so 120 becomes 2020.
        year = (year < 1900 ? year + 1900 : year);

        return new DateTime(year,
                month + 1, // Calendar months start with zero.
                day,
                0, 0, 0, // H, M, S
                dateTimeZone); // TimeZone
    }

    /**
     * Same conversion as the overload above, but in the default time zone.
     */
    public static DateTime getDateFromJDKCalendarComponents(int year, int month, int day) {
        year = (year < 1900 ? year + 1900 : year);

        return new DateTime(year,
                month + 1, // Calendar months start with zero.
                day,
                0, 0, 0); // H, M, S
    }

    public static DateTime getDateOneYearFromToday() {
        return getYearsFromDate(getTodayNoTime(), 1);
    }

    public static DateTime getDateAtYearsFromDate(DateTime date, int years) {
        return getYearsFromDate(date, years);
    }

    private static DateTime getYearsFromDate(DateTime date, int years) {
        return date.plusYears(years);
    }

    public static DateTime getDateAtDaysFromToday(int days) {
        return getDaysFromDate(getTodayNoTime(), days);
    }

    /**
     * Both ends are truncated to the start of the day, so the result counts calendar days and is
     * negative for past dates.
     */
    public static int getNumDaysFromToday(DateTime date) {
        return Days.daysBetween(getTodayNoTime(), DateUtils.safeWithMillisOfDay(date, 0)).getDays();
    }

    private static DateTime getDaysFromDate(DateTime date, int days) {
        return DateUtils.safeWithMillisOfDay(date, 0).plusDays(days);
    }

    /**
     * Truncates first: 23:00 on one day to 01:00 the next gives 1 here but 0 from daysBetween,
     * which counts only complete 24-hour spans.
     */
    public static long daysBetweenNoTime(DateTime startDate, DateTime endDate) {
        return daysBetween(DateUtils.safeWithMillisOfDay(startDate, 0), DateUtils.safeWithMillisOfDay(endDate, 0));
    }

    public static long daysBetween(DateTime startDate, DateTime endDate) {
        return Days.daysBetween(startDate, endDate).getDays();
    }

    public static String formatWithPattern(DateTime date, String pattern) {
        return DateTimeFormat.forPattern(pattern).print(date);
    }
}
