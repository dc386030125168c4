/*
 * Holds a due date, a "today" date and fixed day counts, and answers day-based questions about
 * them. Today defaults to the current date without a time part and can be replaced later through
 * setTodayDt. Days to go is computed on each call from the two dates, while the week count is
 * fixed when the object is built.
 */
package com.fenvetix.calendarapp.util;

import org.joda.time.DateTime;

/**
 * Calculates a number of days between two dates and maps them to a period of
 * time: weeks, days etc
 *
 */
public class PregnancyStageMapper implements StageMapper {
    private final DateTime mDueDt;
    private final int mFirstDaysIn;
    private final int mFirstWeeksIn;
    private final int mLengthOfPregInDays;
    private DateTime mTodayDt;

    public void setTodayDt(DateTime todayDt) {
        this.mTodayDt = todayDt;
    }

    public PregnancyStageMapper(int firstDaysIn, int lengthOfPregInDays,
                                DateTime dueDt) {
        this(firstDaysIn, lengthOfPregInDays, dueDt, null);
    }

    public PregnancyStageMapper(int firstDaysIn, int lengthOfPregInDays,
                                DateTime dueDt, DateTime todayDt) {
        super();
        this.mDueDt = dueDt;
        this.mTodayDt = (todayDt == null) ? CalendarHelper.getTodayNoTime() : todayDt;
        this.mFirstDaysIn = firstDaysIn;
        // Integer division truncates, so 20 days in gives 2 weeks and 6 days in gives 0.
        this.mFirstWeeksIn = mFirstDaysIn / 7;
        this.mLengthOfPregInDays = lengthOfPregInDays;
    }


    public DateTime getDueDate() {
        return mDueDt;
    }


    public DateTime getTodayDate() {
        return this.mTodayDt;
    }

    public long getDaysToGo() {
        return CalendarHelper.daysBetweenNoTime(getTodayDate(), getDueDate());
    }

    public int getLengthOfPregInDays() {
        return mLengthOfPregInDays;
    }

    public int getFirstDaysIn() {
        return mFirstDaysIn;
    }

    public int getFirstWeeksIn() {
        return mFirstWeeksIn;
    }

    /**
     * Uses only the constructor values, not today's date: a length of 280 with 20 days in gives
     * 260.
     */
    public int getFirstDaysToGo() {
        return getLengthOfPregInDays() - mFirstDaysIn;
    }
}
