/*
 * Groups a user, today's date and the selected day and month.
 */
package unnamed

import java.util.Calendar

data class CalendarMetadata(val user: User2?, val currentDate: Calendar, val selectedDate: Calendar, val selectedMonth: Calendar)
