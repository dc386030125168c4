/*
 * Pairs an appointment with a display label and the timestamp that makes it Timestamped.
 */
package unnamed

data class AppointmentEvent(
    override val timestamp: Long,
    val event: Appointment,
    val label: String
) : Timestamped
