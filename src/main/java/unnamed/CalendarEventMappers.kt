package unnamed

/**
 * Turns a stored calendar event with its related rows into the entry the app works with: a Note,
 * a Symptom or an Appointment, by the event's sub type. An event whose related row is missing is
 * logged and gives null (a symptom event without its rows: see AppHelpers3.toSymptomEntity).
 */
object CalendarEventMappers {

    @JvmStatic
    fun toCalendarEvent(record: CalendarEventWithAdditionalData): EventPayload? {
        val entity = record.entity
        return when (entity.eventSubType) {
            EventType.Note -> {
                val note = record.note ?: run {
                    Logger2.error("CalendarEventMappers", "Inconsistent state: entity without a note")
                    return null
                }
                Note(
                    entity.userId, entity.childId, entity.id, entity.eventId, entity.targetDate,
                    entity.dateCreated, entity.dateModified, entity.syncStatus, note.text
                )
            }
            EventType.Symptom -> AppHelpers3.toSymptomEntity(record)
            EventType.Appointment -> {
                val appointment = record.appointment ?: run {
                    Logger2.error("CalendarEventMappers", "Inconsistent state: entity without an appointment")
                    return null
                }
                Appointment(
                    entity.userId, entity.childId, entity.id, entity.eventId, entity.targetDate,
                    entity.dateCreated, entity.dateModified, entity.syncStatus, appointment.type,
                    appointment.note
                )
            }
        }
    }
}
