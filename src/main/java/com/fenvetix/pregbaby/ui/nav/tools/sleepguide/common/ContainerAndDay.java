/*
 * Pairs a container with one day and compares either part against others.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common;

public interface ContainerAndDay {
    Day getDay();
    CalendarContainer getCalendarContainer();
    int compareTo(Day otherDay);
    int compareTo(CalendarContainer otherContainer);

}
