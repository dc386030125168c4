/*
 * Holds the state of one calendar day cell: its date, which part of the grid owns it, its
 * selection, today and due-date flags, whether it has events, and optional pregnancy week data.
 * Equality, hashing and the text form cover all nine fields, so two cells are equal only when
 * every flag and value matches.
 */
package unnamed

import java.util.Calendar

class CalendarDay(
    val dayCalendar: Calendar,
    val dayOwner: DayOwner,
    val isSelected: Boolean,
    val isCurrentDate: Boolean,
    val isDueDate: Boolean,
    val hasEvents: Boolean,
    val pregnancyWeek: Int?,
    val pregnancyWeekDay: Int?,
    val isCurrentPregnancyWeekDay: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDay) return false

        // Calendar.equals also compares time zone and week settings, not only the instant, so the
        // same day in differently set up calendars counts as different.
        if (dayCalendar != other.dayCalendar) return false
        if (dayOwner != other.dayOwner) return false
        if (isSelected != other.isSelected) return false
        if (isCurrentDate != other.isCurrentDate) return false
        if (isDueDate != other.isDueDate) return false
        if (hasEvents != other.hasEvents) return false
        if (pregnancyWeek != other.pregnancyWeek) return false
        if (pregnancyWeekDay != other.pregnancyWeekDay) return false
        if (isCurrentPregnancyWeekDay != other.isCurrentPregnancyWeekDay) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds with the first field, then folds in each later field with multiplier 31, in the
        // same field order that equals checks.
        var result = dayCalendar.hashCode()
        result = 31 * result + dayOwner.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isCurrentDate.hashCode()
        result = 31 * result + isDueDate.hashCode()
        result = 31 * result + hasEvents.hashCode()
        // A null week hashes as 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (pregnancyWeek?.hashCode() ?: 0)
        result = 31 * result + (pregnancyWeekDay?.hashCode() ?: 0)
        result = 31 * result + isCurrentPregnancyWeekDay.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarDay(" +
            "dayCalendar=$dayCalendar, " +
            "dayOwner=$dayOwner, " +
            "isSelected=$isSelected, " +
            "isCurrentDate=$isCurrentDate, " +
            "isDueDate=$isDueDate, " +
            "hasEvents=$hasEvents, " +
            "pregnancyWeek=$pregnancyWeek, " +
            "pregnancyWeekDay=$pregnancyWeekDay, " +
            "isCurrentPregnancyWeekDay=$isCurrentPregnancyWeekDay" +
            ")"
    }
}
