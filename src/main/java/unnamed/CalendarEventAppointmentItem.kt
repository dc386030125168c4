/*
 * List item for one calendar appointment, keyed by the appointment id and shown with the
 * appointment event layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CalendarEventAppointmentItem(
    val title: String,
    val appointment: Appointment
) : ListItem2(null) {

    val appointmentId: Long? = appointment.id

    override fun isSameItem(item: ListItem2): Boolean {
        // Items are the same only when id, title and appointment all match; two null ids count as
        // matching.
        return item is CalendarEventAppointmentItem && appointmentId == item.appointmentId &&
            title == item.title && appointment == item.appointment
    }

    override val itemId: Any? get() = appointmentId

    override val layoutRes: Int
        get() = R.layout.view_holder_calendar_event_appointment
}
