/*
 * Bundles one month's calendar with optional current, selected and due dates, event date strings
 * and user stage.
 */
package unnamed

import java.util.Calendar

data class CalendarMonth(
    val calendar: Calendar,
    val currentDate: Calendar?,
    val selectedDate: Calendar?,
    val eventDates: Set<String?>?,
    val dueDate: Calendar?,
    val userStage: StageDay?
)
