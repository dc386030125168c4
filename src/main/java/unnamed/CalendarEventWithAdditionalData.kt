package unnamed

/**
 * One row of the calendar events query with what the relation loaders found for its uid: the
 * event itself, and its note, symptom, symptom items and appointment (each null, or the items
 * empty, when the event has none).
 */
data class CalendarEventWithAdditionalData(
    @JvmField val entity: CalendarEventEntity,
    @JvmField val note: NoteEntry?,
    @JvmField val symptomEntity: SymptomEventEntity?,
    @JvmField val symptomItems: List<SymptomItemEntity>?,
    @JvmField val appointment: AppointmentEntry?
)
