/*
 * Rebuilds baby stage content so that its days run from the birth date. Source days are taken in
 * order, dated one calendar day apart from midnight of the birth date, and numbered from 0. They
 * are regrouped into new months by the baby's age in whole months, so month boundaries follow the
 * calendar, not the source grouping. Each new month copies only the checklist flag of the source
 * month that is current when it starts.
 */
package com.fenvetix.calendarapp.util;

import com.fenvetix.calendarapp.common.BabyStageContent;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Month;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BabyStageContentHelper {
    public static BabyStageContent resetStageContentDayDates(BabyStageContent babyStageContent, DateTime dob, String lastDayDateFormat) {

        DateTimeFormatter dayDateFormatter = DateTimeFormat.forPattern(lastDayDateFormat);
        BabyStageContent newBabyStageContent = new BabyStageContent();

        newBabyStageContent.setBaseHostName(babyStageContent.getBaseHostName());
        // Midnight of the birth date is the base for both the day dates and the age in months.
        DateTime dob2 = dob.withMillisOfDay(0);
        DateTime currBabyContentDt = new DateTime(dob2);
        // Days in the first year: 365, or 366 when a 29 February falls within it. Each day's
        // days-to-go counts down from this value, so day 0 gets 365 in a common year.
        int lastDaysIn = Days.daysBetween(dob2, dob2.plusYears(1)).getDays();
        int daysIn = BabyStageMapper.BABY_FIRST_DAY_IN;
        int currAgeInMonths = Months.monthsBetween(dob2, currBabyContentDt).getMonths();
        BabyStageContent.DayIterator babyMonthIterator = babyStageContent.getDayIterator();
        Month babyMonth = babyMonthIterator.getCurrMonth();

        Month newBabyMonth = getNewMonth(babyMonth);

        // Re-date every day from the birth date, starting a new month container whenever the baby's age in months changes
        while (babyMonthIterator.hasNext() || babyMonthIterator.hasNextMonth()) {
            // For a birth on the 15th of a 31-day month, the day 31 days in falls on the 15th of
            // the next month. Its age becomes 1, and it opens the second new month.
            int newAgeInMonths = Months.monthsBetween(dob2, currBabyContentDt).getMonths();
            // When the age in months changes, the finished month is stored and a new one begins,
            // moving to the next source month once the current one has no days left. If there is
            // none, the loop stops.
            if (currAgeInMonths != newAgeInMonths) {
                newBabyStageContent.addCalendarContainer(newBabyMonth);
                if (babyMonthIterator.hasNext() || babyMonthIterator.hasNextMonth()) {
                    if (!babyMonthIterator.hasNext()) {
                        babyMonthIterator.advanceMonth();
                    }
                    newBabyMonth = getNewMonth(babyMonthIterator.getCurrMonth());
                    currAgeInMonths = newAgeInMonths;
                    newBabyMonth.setAgeInMonths(newAgeInMonths);
                } else {
                    break;
                }
            }
            if (babyMonthIterator.hasNext()) {
                // Source Day objects are given their new date and numbers in place before being
                // added, so the input content changes too.
                Day oldDay = babyMonthIterator.next();

                oldDay.setDateFormatter(dayDateFormatter);
                oldDay.setDate(currBabyContentDt.withTimeAtStartOfDay());
                oldDay.setDaysIn(daysIn);
                oldDay.setDaysToGo(lastDaysIn - daysIn);
                newBabyMonth.addDay(oldDay);

                currBabyContentDt = currBabyContentDt.plusDays(1);
                ++daysIn;
            } else if (babyMonthIterator.hasNextMonth()) {
                babyMonthIterator.advanceMonth();
            } else {
                break;
            }
        }
        newBabyStageContent.addCalendarContainer(newBabyMonth);
        return newBabyStageContent;
    }

    private static Month getNewMonth(Month oldMonth) {
        Month newMonth = new Month();
        newMonth.setHasChecklistArtifact(oldMonth.hasChecklistArtifact);
        return newMonth;
    }
}
