package unnamed

import com.fenvetix.pregbaby.ui.nav.appcalendar.ui.CalendarView

/**
 * The log line of the calendar view's previous (kind 1) or next (kind 2) month button, built from
 * the values it captures (the CalendarTask name's log-message role).
 */
class CalendarPageLogMessage(private val calendarView: CalendarView, private val kind: Int) : () -> String {
    override fun invoke(): String = "calendarView=${calendarView.id}, kind=$kind"
}
