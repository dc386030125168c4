/*
 * Carries one Appointment in a data class with value equality.
 */
package unnamed

data class AppointmentSaved(val event: Appointment)
