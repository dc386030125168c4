/*
 * Couples a Month with a Day and orders pairs either by the day's days-in value or by the month's
 * sort order.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common;

public class MonthAndDay implements ContainerAndDay {
    private final Month month;
    private final Day day;
    public MonthAndDay(Month month, Day day) {
        this.month = month;
        this.day = day;
    }
    public Month getMonth() {
        return month;
    }
    public Day getDay() {
        return day;
    }
    public CalendarContainer getCalendarContainer() {
        return getMonth();
    }
    public int compareTo(Day otherDay) {
        // The result is negative when this day has the smaller value; for example, 5 against 12
        // gives -7.
        return (this.getDay().getDaysIn() - otherDay.getDaysIn());
    }
    public int compareTo(CalendarContainer otherContainer) throws RuntimeException {
        // Casts to Month, so any other CalendarContainer subclass throws ClassCastException.
        return compareTo((Month) otherContainer);
    }
    public int compareTo(Month otherMonth) throws RuntimeException {
        RuntimeException runtimeException;
        if (!(otherMonth instanceof Month)) {
            runtimeException = new RuntimeException("Can't compare type to month");
            throw runtimeException;
        }
        // Orders by sort order, not by age; for example, sort orders 2 and 4 give -2.
        return (this.getMonth().getSortOrder() - otherMonth.getSortOrder());
    }
    @Override
    public String toString() {
        return new StringBuilder().append("MonthAndDay:").append(this.month.getSortOrder()).append("/").append(this.day.getDaysIn()).toString();
    }
}
