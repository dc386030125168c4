/*
 * Builds list items for one of two grids chosen by viewType: with 0, a 42-cell month of day cells,
 * otherwise one chip per topic. buildItems lays out leading days of the previous month, each day
 * of the shown month and trailing days of the next month. It passes each date to addDayCell, which
 * adds a CalendarDayItem flagged for selection, today, due date, events and pregnancy week.
 * registerFactories and onAttachedToRecyclerView switch on the same viewType.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;
import org.joda.time.chrono.ISOChronology;

public final class CalendarGridAdapter extends BaseDiffAdapter {

    /**
     * 0 selects the day grid; every other value selects topic chips.
     */
    public final int viewType;
    public final Function1 onDayClick;

    public CalendarGridAdapter(int viewType, Context context, Function1 onDayClick) {
        super(context);
        this.viewType = viewType;
        switch (viewType) {
            case 1:
                this.onDayClick = onDayClick;
                break;
            default:
                this.onDayClick = onDayClick;
                break;
        }
        // The base constructor registered the factories while viewType still read 0 (the day cells only): the
        // topic chips' factory is registered once viewType is set.
        if (viewType != 0) {
            registerFactories(this.viewFactories);
        }
    }

    @Override
    public final void buildItems(List listBuilder, Object data) {
        // data must be a CalendarMonth for viewType 0 and a Collection of Topic2 otherwise, or the
        // cast fails.
        switch (this.viewType) {
            case 0:
                CalendarMonth monthObj = (CalendarMonth) data;

                Calendar dueDateCal = monthObj.getDueDate();
                Calendar monthCal = monthObj.getCalendar();
                // Days 1 to 7 of the month (field 5 is Calendar.DAY_OF_MONTH) are grouped by week
                // of month (field 4) in insertion order. The first group therefore holds the days
                // of the first week.
                IntProgression progression = new IntRange(1, 7);
                ArrayList allDayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(progression, 10));
                Iterator iterator = progression.iterator();
                while (iterator.hasNext()) {
                    int day = ((IntIterator) iterator).nextInt();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(monthCal.getTimeInMillis());
                    calendar.set(5, day);
                    allDayList.add(calendar);
                }
                LinkedHashMap groupedByWeek = new LinkedHashMap();
                Iterator iterator2 = allDayList.iterator();
                while (iterator2.hasNext()) {
                    Object element = iterator2.next();
                    Integer key = Integer.valueOf(((Calendar) element).get(4));
                    Object weekElements = groupedByWeek.get(key);
                    if (weekElements == null) {
                        weekElements = new ArrayList();
                        groupedByWeek.put(key, weekElements);
                    }
                    ((List) weekElements).add(element);
                }
                // totalWeeks is the count of month days in the first week, from 1 to 7; a first
                // week holding days 1 to 3 gives 3.
                int totalWeeks = ((List) CollectionsKt.first(groupedByWeek.values())).size();

                // Leading cells taken from the end of the previous month
                Calendar prevMonthCal = Calendar.getInstance();
                prevMonthCal.setTimeInMillis(monthCal.getTimeInMillis());
                // Field 2 is Calendar.MONTH: step back one month, then move to its last day.
                prevMonthCal.add(2, -1);
                prevMonthCal.set(5, prevMonthCal.getActualMaximum(5));
                // Offsets run from 6 - totalWeeks down to 0, adding 7 - totalWeeks cells oldest
                // first. totalWeeks 3 adds the last day minus 3, 2, 1 and 0, which fills the first
                // row together with the 3 month days. totalWeeks 7 gives an empty range.
                Iterator beforeIterator = IntProgression.Companion.fromClosedRange(6 - totalWeeks, 0, -1).iterator();
                while (beforeIterator.hasNext()) {
                    int offset = ((IntIterator) beforeIterator).nextInt();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(prevMonthCal.getTimeInMillis());
                    cal.add(5, -offset);
                    addDayCell(listBuilder, cal, DayOwner.OtherMonth, monthObj, dueDateCal);
                }

                // Adds each day from 1 to the month's actual maximum, so 28 to 31 cells.
                Iterator dayIterator = new IntRange(1, monthCal.getActualMaximum(5)).iterator();
                while (dayIterator.hasNext()) {
                    int day = ((IntIterator) dayIterator).nextInt();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(monthCal.getTimeInMillis());
                    cal.set(5, day);
                    addDayCell(listBuilder, cal, DayOwner.ThisMonth, monthObj, dueDateCal);
                }

                // Trailing cells from the next month fill the grid up to 42 cells
                int remaining = 42 - listBuilder.size();
                Calendar nextMonthCal = Calendar.getInstance();
                nextMonthCal.setTimeInMillis(monthCal.getTimeInMillis());
                nextMonthCal.add(2, 1);
                nextMonthCal.set(5, 1);
                // remaining also counts items already in listBuilder. Starting empty, 4 leading
                // cells and a 30-day month leave 8, so days 1 to 8 of the next month follow. A
                // remaining below 1 gives an empty range.
                Iterator afterIterator = new IntRange(1, remaining).iterator();
                while (afterIterator.hasNext()) {
                    int day = ((IntIterator) afterIterator).nextInt();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(nextMonthCal.getTimeInMillis());
                    cal.set(5, day);
                    addDayCell(listBuilder, cal, DayOwner.OtherMonth, monthObj, dueDateCal);
                }
                break;
            default:
                // One TopicChipItem per topic in iteration order; an empty collection adds
                // nothing.
                Collection topics = (Collection) data;

                Iterator iterator3 = topics.iterator();
                while (iterator3.hasNext()) {
                    Topic2 topic = (Topic2) iterator3.next();
                    listBuilder.add(new TopicChipItem(topic));
                }
                break;
        }
    }

    @Override
    public final void registerFactories(ViewFactoryMap factoryMap) {
        // Only the layout factory for the current viewType is registered: the day cell for 0, the
        // topic chip otherwise.
        switch (this.viewType) {
            case 0:
                factoryMap.register(new int[]{R.layout.view_holder_calendar_day_cell},
                        new DispatchFunction(this, 16));
                break;
            default:
                factoryMap.register(new int[]{R.layout.view_holder_content_collection_topic_chip},
                        new DispatchFunction(this, 23));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.viewType) {
            case 0:
                super.onAttachedToRecyclerView(recyclerView);
                // Only the day grid replaces the item animator, and it does so after the base
                // class has attached.
                recyclerView.setItemAnimator(new CalendarItemAnimator(4));
                break;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                break;
        }
    }

    /**
     * Appends one CalendarDay for weekdayCal. The selected, today and due-date flags compare the
     * same day against calData. The event flag needs eventDates to contain weekdayCal. monthLabel
     * marks whether the cell belongs to the shown month.
     */
    public static void addDayCell(List stackBuilder, Calendar weekdayCal, DayOwner monthLabel,
                                   CalendarMonth calData, Calendar dueDateCal) {
        Integer pregnancyWeekDay;
        int daysUntilDue;
        boolean isPregnancyWeek;
        // Without a due date, daysUntilDue is -1. Otherwise it is the whole days from the cell to
        // the due date in the cell's chronology (ISO when none), positive when the due date is
        // later.
        if (dueDateCal == null) {
            daysUntilDue = -1;
        } else {
            DateTime cellDate = new DateTime(weekdayCal.getTimeInMillis());
            DateTime dueDate = new DateTime(dueDateCal.getTimeInMillis());

            long start = cellDate.getMillis();
            Chronology chron = cellDate.getChronology();
            if (chron == null) {
                chron = ISOChronology.getInstance();
            }

            int end = DurationFieldType.days().getField(chron).getDifference(dueDate.getMillis(), start);
            Days dueDays = Days.days(end);
            daysUntilDue = dueDays.getDays();
        }
        // Pregnancy week counted back from the due date (280 days)
        int gestWeek = (280 - daysUntilDue) / 7;
        // Integer division: 14 days left gives 266 / 7 = 38, and 10 days gives 270 / 7 = 38 too.
        // Only weeks 2 to 41 count; otherwise week and week day are both null.
        Integer pregnancyWeek = (gestWeek > 1 && gestWeek < 42) ? gestWeek : null;
        if (pregnancyWeek != null) {
            // Java's remainder keeps the sign, so 7 is added for negative days to bring it into 0
            // to 6. The day is 1 when days left is a multiple of 7, else 8 minus the remainder.
            // For example, 10 days gives remainder 3 and day 5, and 3 days past gives -3 + 7 = 4
            // and day 4.
            int dayInWeek = daysUntilDue % 7;
            if (daysUntilDue < 0) dayInWeek = dayInWeek + 7;
            int daysToPregnancyDay = dayInWeek == 0 ? 0 : 7 - dayInWeek;
            pregnancyWeekDay = Integer.valueOf(daysToPregnancyDay + 1);
        } else {
            pregnancyWeekDay = null;
        }
        // True only when a stage is set, the cell has a pregnancy week, and the two week numbers
        // match.
        StageDay stageDay = calData.getUserStage();
        if (stageDay == null) {
            isPregnancyWeek = false;
        } else if (pregnancyWeek != null) {
            isPregnancyWeek = pregnancyWeek.intValue() == stageDay.getWeekNumber();
        } else {
            isPregnancyWeek = false;
        }
        CalendarDayItem dayItem = new CalendarDayItem(new CalendarDay(
                weekdayCal,
                monthLabel,
                CalendarUtils.isSameDay(weekdayCal, calData.getSelectedDate()),
                CalendarUtils.isSameDay(weekdayCal, calData.getCurrentDate()),
                CalendarUtils.isSameDay(weekdayCal, calData.getDueDate()),
                calData.getEventDates() != null && calData.getEventDates().contains(weekdayCal),
                pregnancyWeek,
                pregnancyWeekDay,
                isPregnancyWeek
        ));
        stackBuilder.add(dayItem);
    }
}
