package com.fenvetix.stagemapper.stagemap;

import java.util.Calendar;

import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

public final class StageMapperHelper {

    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int WEEK = 2;

    private StageMapperHelper() {
        // only static methods here!
    }

    /**
     * Returns the same Calendar it was given, now set to midnight in that Calendar's zone.
     */
    public static final Calendar getCalendarNoTime(final Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * This method returns an array with years, months and weeks between two dates.
     * @param from an ISO formatted date like yyyy-MM-dd, read in the default time zone.
     * @param to an ISO formatted date like yyyy-MM-dd, read in the default time zone.
     * @return an int array of length 3 with years, months and weeks
     */
    public static int[] dateDiffIntl(String from, String to) {
        DateTimeZone dtz = DateTimeZone.getDefault();
        LocalDateTime fStartDate = new LocalDateTime(from, dtz);
        LocalDateTime tEndDate = new LocalDateTime(to, dtz);

        // A local midnight that falls in a daylight-saving gap does not exist. Noon is used
        // instead so toDateTime can convert it.
        if (dtz.isLocalDateTimeGap(fStartDate)) {
            fStartDate = fStartDate.withHourOfDay(12);
        }

        if (dtz.isLocalDateTimeGap(tEndDate)) {
            tEndDate = tEndDate.withHourOfDay(12);
        }

        long ffromMs = fStartDate.toDateTime(dtz).getMillis();
        long ffutureMs = tEndDate.toDateTime(dtz).getMillis();
        return dateDiffIntl(ffromMs, ffutureMs);
    }

    /**
     * This method returns an array with years, months and weeks between two dates.
     * @param fastDateMs in milliseconds since epoch
     * @param lastDateMs in milliseconds since epoch
     * @return an int array of length 3 with years, months and weeks
     */
    public static int[] dateDiffIntl(long fastDateMs, long lastDateMs) {
        // Measured from the first argument to the second. Both are cut to local midnight, so the
        // time of day never counts.
        int[] retvals = {0,0,0};

        LocalDateTime fStartDate = new LocalDateTime(lastDateMs).withMillisOfDay(0);
        LocalDateTime tEndDate = new LocalDateTime(fastDateMs).withMillisOfDay(0);

        Weeks weeksDiff = Weeks.weeksBetween(tEndDate, fStartDate);
        Months monthDiff = Months.monthsBetween(tEndDate, fStartDate);
        Days daysDiff = Days.daysBetween(tEndDate, fStartDate);

        // Under two months, only weeks are set and year and month stay 0; e.g. 45 days gives
        // {0,0,6}. Negative spans also land here.
        if (monthDiff.getMonths() < 2) {
            retvals[WEEK] = weeksDiff.getWeeks();
            // weeksBetween truncates toward zero. Before the first date this rounds down instead,
            // e.g. -10 days gives -1, corrected to -2.
            if (tEndDate.isAfter(fStartDate) && daysDiff.getDays() % 7 != 0) {
                // begins with a broken week to overshoot by 1 without this correction
                retvals[WEEK] = retvals[WEEK]-1;
            }
        } else {
            // Whole years are taken first, then whole months after those years, then whole weeks
            // after those months. For example, 1 year 3 months 10 days gives {1,3,1}.
            Years yearDiff = Years.yearsBetween(tEndDate, fStartDate);
            retvals[YEAR] = yearDiff.getYears();

            LocalDateTime startDateSetToYear = tEndDate.plusYears(yearDiff.getYears());
            Months monthDiffAfterYears = Months.monthsBetween(startDateSetToYear, fStartDate);
            retvals[MONTH] = monthDiffAfterYears.getMonths();

            Weeks weeksDiffAfterYearsMonths = Weeks.weeksBetween(startDateSetToYear
                    .plusMonths(monthDiffAfterYears.getMonths()), fStartDate);
            retvals[WEEK] = weeksDiffAfterYearsMonths.getWeeks();
        }
        return retvals;
    }
}
