package com.fenvetix.calendarapp.util;

import android.util.Log;

import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;
import com.fenvetix.calendarapp.common.PregnancyStageContent;
import com.fenvetix.calendarapp.common.Week;
import com.fenvetix.calendarapp.common.WeekAndDay;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Helper methods for working with and normalizing basic pregnancy stage data.
 *
 */
public class PregnancyStageContentHelper {

    // Defaults: the first day with content is 266 days to go, 14 days in, in week 2.
    public static final int DEFAULT_PREG_FIRST_DAYS_TO_GO = 266;
    public static final int DEFAULT_PREG_FIRST_DAY_IN = 14;
    public static final int DEFAULT_FIRST_WEEK_IN_PREG = 2;

    private final PregnancyStageMapper mStageMapper;
    private final DateTime mDueDate;
    private final PregnancyStageContent mStageContent;

    /**
     * Construct a new PregnancyStageContentHelper with the given StageMapper.
     * @param stageContent the pregnancy stage content to work on.
     * @param mapper the StageMapper supplying the due date and first day values.
     */
    public PregnancyStageContentHelper(PregnancyStageContent stageContent, PregnancyStageMapper mapper) {
        mStageMapper = mapper;
        mDueDate = mStageMapper.getDueDate();
        mStageContent = stageContent;
    }

    public DateTime getDueDate() {
        return mDueDate;
    }

    /**
     * Resets the dates on the given pregnancy stage content. Normally needed in cases where the user's due
     * date changes. This method will loop over the stage content and modify all the Day
     * components contained therein. As the PregnancyStageContent is heavily nested, this operation can be rather expensive
     * as it examines all Days contained within.
     *
     * @param today - date representing today (will typically be DateTime.now()).
     * @param lastDayDateFormat - the format pattern used for the Day dates.
     */
    public void resetStageContentDayDates(DateTime today, String lastDayDateFormat) {
        // Day dates start at the due date minus first days to go, each day one later than the
        // previous.
        DateTime startDt = getDateOfFirstDayThatHasArtifact();
        DateTime currDt = startDt;
        DateTimeFormatter dayDateFormatter = DateTimeFormat.forPattern(lastDayDateFormat);
        int daysIn = mStageMapper.getFirstDaysIn();
        int daysToGo = mStageMapper.getFirstDaysToGo();
        int weeksIn = mStageMapper.getFirstWeeksIn();

        // Days in and days to go run on across week boundaries. The week number rises by one per
        // container, however many days it holds, so containers must be in order.
        for (Week w : mStageContent.getCalendarContainerList()) {
            for (Day day : w.getDays()) {
                day.setDateFormatter(dayDateFormatter);
                day.setDate(currDt);
                day.setDaysIn(daysIn);
                day.setDaysToGo(daysToGo);
                for (Artifact a: day.getArtifacts()) {
                    // Reads the day of week the Day derives after setDate above, so that call must
                    // come first.
                    a.setDayOfWeek(day.getDayOfWeek());
                    a.setDaysIn(daysIn);
                    a.setWeeksIn(weeksIn);
                }


                ++daysIn;
                --daysToGo;
                currDt = currDt.plus(Days.ONE);
            }
            w.setWeeksInPregnancy(weeksIn);
            weeksIn++;
        }
        Log.d("here","here");
    }


    public DateTime getDateOfFirstDayThatHasArtifact() {
        // E.g. with the default of 266, this is 266 days before the due date.
        return mDueDate.minus(Days.days(mStageMapper.getFirstDaysToGo()));
    }

    /**
     * Returns a WeekAndDay object for the given number of days until the due date. See
     * documentation on PregnancyStageMapper.getDaysToGo() for details on days to go.
     *
     * @param lenient if the WeekAndDay object cannot be found for the given number of days to go
     *      and lenient is true then the a WeekAndDay will be returned that is the nearest match
     *      for valid data.
     * @return a WeekAndDay which contains, as the name suggests, the Week and Day objects with the
     *      values that correspond to the days to go parameter.
     */
    public WeekAndDay getWeekAndDay(boolean lenient) {
        long daysToGo = mStageMapper.getDaysToGo();
        return getWeekAndDay(daysToGo, lenient);
    }

    private Day getDayOfLastArtifact() {
        // Throws IndexOutOfBoundsException when there are no weeks or the last week has no days.
        Week lastWeek = mStageContent.getWeeks().get(mStageContent.getWeeks().size() - 1);
        return lastWeek.getDays().get(lastWeek.getDays().size() - 1);
    }

    public DateTime getDateOfLastDayThatHasArtifact() {
        return getDayOfLastArtifact().getDate();
    }

    public int getLastDaysToGo() {
        return getDayOfLastArtifact().getDaysToGo();
    }

    /* package */  WeekAndDay getWeekAndDay(long daysToGo, boolean lenient) {
        // Days to go falls through the content, so the first day has the largest value. Lenient
        // mode clamps values above it to the first day, and values below the last day to the last
        // day.
        if (lenient) {
            if (mStageMapper.getFirstDaysToGo() < daysToGo) {
                daysToGo = mStageMapper.getFirstDaysToGo();
            } else if (getLastDaysToGo() > daysToGo) {
                daysToGo = getLastDaysToGo();
            }
        }
        // Stays null when no day matches exactly.
        WeekAndDay weekAndDay = null;
        weekLoop:
        for (Week week : mStageContent.getCalendarContainerList()) {
            for (Day day : week.getDays()) {
                if (daysToGo == day.getDaysToGo()) {
                    weekAndDay = new WeekAndDay(week, day);
                    break weekLoop;
                }
            }
        }

        return weekAndDay;
    }
}
