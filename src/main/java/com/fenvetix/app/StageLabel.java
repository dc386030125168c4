package com.fenvetix.app;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Weeks;

/**
 * A helper class that encapsulates knowledge about pairing dates with labels for stages.
 */

public class StageLabel {
    // This class is a singleton; can only be instantiated statically.
    private StageLabel() {}

    private static final StageLabel INSTANCE = new StageLabel();
    public static StageLabel getInstance() {
        return INSTANCE;
    }

    /**
     * Remembers labels per start and baby date pair. Entries are never removed, and each stays
     * correct because a label depends only on its two dates.
     */
    private Map<DatePair, String> cache = new HashMap<DatePair, String>();

    /**
     * Pregnancy week is counted back from the due date: week = 39 minus the whole weeks remaining.
     */
    private static final int WEEKS_IN_PREG = 39;
    /**
     * Returns a label for the stage for the given baby date given today is now.
     * @param babyDate the baby date
     * @return a String stage label
     */
    public String get(DateTime babyDate) {
        // The start is today at midnight, so every call made on the same day reuses the same cache
        // keys.
        return get(DateTime.now().withMillisOfDay(0), babyDate);
    }


    /**
     * Returns a label for the stage of the given baby date, using the given start date.
     * @param startDate the starting date to use to calculate relative pregnancy duration.
     * @param babyDate the baby date
     * @return a String stage label.
     */
    public String get(DateTime startDate, DateTime babyDate) {
        String label = "";
        DatePair pair = new DatePair(startDate, babyDate);

        // A null date gives an empty label and nothing is cached.
        if (startDate == null || babyDate == null) {
            return label;
        }

        if (cache.containsKey(pair)) {
            label = cache.get(pair);
        } else {
            // A baby date on the start date itself counts as already delivered.
            if (babyDate.compareTo(startDate) <= 0)  {
                // Baby date is at or before the start date, therefore the user has already delivered.
                label = getBabyLabel(startDate, babyDate);
            } else {
                // The user is pregnant.
                label = getPregLabel(startDate, babyDate);
            }
            cache.put(pair, label);
        }

        return label;
    }


    /**
     * Example: 10 whole weeks before the due date gives "preg | 29 weeks". Exactly 40 weeks gives
     * "Conception", and more than 40 gives "Getting Pregnant".
     */
    private String getPregLabel(DateTime startDate, DateTime babyDate) {
        String pregFmt = "preg | %d weeks";
        Weeks weeks = Weeks.weeksBetween(startDate, babyDate);

        String label;
        if (weeks.getWeeks() > WEEKS_IN_PREG) {
            if (weeks.getWeeks() == WEEKS_IN_PREG + 1) {
                label = "preg | Conception";
            } else {
                label = "preg | Getting Pregnant";
            }
        } else {
            label = String.format(pregFmt, WEEKS_IN_PREG - weeks.getWeeks());
        }

        return label;
    }


    /**
     * Under 2 months the label is in weeks: 0 weeks gives "Newborn" and the count stops at 7. 12
     * months or more gives an empty label. Otherwise the days past the whole-month mark decide the
     * label: under 7 shows months only, 28 or more shows week 4, and anything else shows week 1 to
     * 3. Example: 3 months and 10 days gives "baby | 3 months old : Week 1".
     */
    private String getBabyLabel(DateTime startDate, DateTime babyDate) {
        String weekLabelFmt = "baby | %d weeks old";
        String monthLabelFmt = "baby | %d months old";
        String monthAndWeekLabelFmt = "baby | %d months old : Week %d";

        Months months = Months.monthsBetween(babyDate, startDate);
        Weeks weeks = Weeks.weeksBetween(babyDate, startDate);

        String label;
        if (months.isLessThan(Months.months(2))) {
            // Eight whole weeks (56 days) can still be under 2 calendar months, so the count is
            // held at 7.
            if (weeks.isGreaterThan(Weeks.weeks(7))) {
                label = String.format(weekLabelFmt, 7);
            } else if (weeks.isLessThan(Weeks.weeks(1))) {
                label = "baby | Newborn";
            } else {
                label = String.format(weekLabelFmt, weeks.getWeeks());
            }
        } else if (months.getMonths() >= 12) {
                label = "";
        } else {
            DateTime monthsDateTime = babyDate.plus(months);
            Days days = Days.daysBetween(monthsDateTime, startDate);
            if (days.getDays() < 7) {
                label = String.format(monthLabelFmt, months.getMonths());
            } else if (days.getDays() >= 28) {
                label = String.format(monthAndWeekLabelFmt, months.getMonths(), 4);
            } else {
                weeks = Weeks.weeksBetween(monthsDateTime, startDate);
                // Month + Week
                label = String.format(monthAndWeekLabelFmt, months.getMonths(), weeks.getWeeks());
            }
        }

        return label;
    }


    private class DatePair {
        private DateTime mToday;
        private DateTime mBabyDate;

        public DatePair (DateTime today, DateTime babyDate) {
            mToday = today;
            mBabyDate = babyDate;
        }

        @Override
        public boolean equals(Object other) {
            // Assumes both dates are non-null; get returns before any pair with a null date
            // reaches the cache.
            return other instanceof DatePair
                    && mToday.equals(((DatePair) other).mToday)
                    && mBabyDate.equals(((DatePair) other).mBabyDate);
        }

        @Override
        public int hashCode() {
            // The hash uses only the start date's time of day, so pairs that share a start time
            // share a bucket; equals compares both dates to tell them apart.
            return mToday.getMillisOfDay();
        }
    }
}
