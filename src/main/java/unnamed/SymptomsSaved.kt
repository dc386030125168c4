package unnamed

/**
 * Event carrying the saved symptoms entry, as AppointmentSaved carries a saved appointment.
 */
data class SymptomsSaved(val value: Symptom)
