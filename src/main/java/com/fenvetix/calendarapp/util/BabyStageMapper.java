/*
 * Finds the baby-stage day that matches a child's age. The age is counted once, at construction,
 * as whole days from the birthday to fromDate. It is compared with 0 and with the content's last
 * day to flag ages before birth or past the content. getMonthAndDay scans the months in order for
 * the first day whose days-in equals it.
 */
package com.fenvetix.calendarapp.util;

import com.fenvetix.calendarapp.common.BabyStageContent;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Month;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.MonthAndDay;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class BabyStageMapper implements StageMapper {
    public static final int BABY_FIRST_DAY_IN = 0;
    private final int daysIn;
    private final BabyStageContent stageContent;
    private final int lastDaysIn;
    final DateTime today;
    final DateTime birthday;

    public BabyStageMapper(BabyStageContent contentArrayAdapter, DateTime birthday, DateTime fromDate) {
        this.stageContent = contentArrayAdapter;
        this.lastDaysIn = this.stageContent.getLastDaysIn();
        this.today = fromDate;
        this.birthday = birthday;
        // Negative when fromDate is before the birthday, and partial days are dropped.
        this.daysIn = daysBetween(birthday, fromDate);
    }

    public int daysBetween(DateTime birthday, DateTime fromDate) {
        return Days.daysBetween(birthday, fromDate).getDays();
    }

    public BabyStageContent getStageContent() {
        return stageContent;
    }

    public int getLastDaysIn() {
        return lastDaysIn;
    }

    public boolean isNotBorn() {
        return (getDaysIn() < BABY_FIRST_DAY_IN);
    }

    public boolean isTooOld() {
        return (getDaysIn() > getLastDaysIn());
    }

    /**
     * With adjust, out-of-range ages are clamped: -3 searches day 0, and an age past the last day
     * searches the last one. Without adjust they return null. Null also comes back when no day
     * matches.
     */
    public MonthAndDay getMonthAndDay(boolean adjust) {
        MonthAndDay dayMatch = null;
        int actualDaysIn = getDaysIn();
        int lastDaysIn = getLastDaysIn();
        int daysToFind = actualDaysIn;
        if (adjust) {
            if (isNotBorn()) {
                daysToFind = BABY_FIRST_DAY_IN;
            } else if (isTooOld()) {
                daysToFind = lastDaysIn;
            }
        } else {
             if (isNotBorn() || isTooOld()) {
                return dayMatch;
            }
        }
        monthLoop:
        for (Month month : stageContent.getCalendarContainerList()) {
            for (Day day : month.getDays()) {
                if (daysToFind == day.getDaysIn()) {
                    dayMatch = new MonthAndDay(month, day);
                    break monthLoop;
                }
            }
        }
        return dayMatch;
    }

    public int getDaysIn() {
        return daysIn;
    }

}
