/*
 * Stores one calendar entry as a CalendarEvent through the database, then runs a follow-up for its
 * kind only when the write reports rows. Notes go to the schedule client and appointments to the
 * reminder scheduler. Symptoms rewrite their stored items. The database row count is returned
 * unchanged.
 */
package unnamed

private suspend fun syncEvent(
    entry: CalendarEntry,
    deps: SyncDependencies
): Int = when (entry) {
    is NoteEntry -> with(entry) {
        // Each branch builds the same event and differs only in its EventSubType.
        val rows = deps.database.fetchSuspend(CalendarEvent(id, uid, CalendarSource.Calendar, EventSubType.Note, targetDateUtc, dateCreated, dateModified, syncStatus, childId, userId))
        if (rows > 0) deps.scheduleClient.schedule(EventCollection(uid, text))
        rows
    }
    is SymptomEntry -> with(entry) {
        val rows = deps.database.fetchSuspend(CalendarEvent(id, uid, CalendarSource.Calendar, EventSubType.Symptom, targetDateUtc, dateCreated, dateModified, syncStatus, childId, userId))
        // The symptom's items are written only once the old records are gone and the checklist item is stored.
        if (rows > 0 && deps.calendarStore.deleteEventRecordsWhere(uid) >= 0 && deps.calendarStore.saveChecklistItem(ChecklistItem(uid, text)) >= 0) {
            // The >= 0 checks above still pass when deletion counts zero. Each saved record gets
            // id 0 and a stage derived from the symptom's severity.
            symptomItems.forEach { s -> deps.eventSaver.saveEventRecord(EventRecord(0, s.id, uid, s.name, s.order, s.iconUrl, s.url, StageCalculator.stageFor(s.severity), s.note)) }
        }
        rows
    }
    is Appointment -> with(entry) {
        val rows = deps.database.fetchSuspend(CalendarEvent(id, uid, CalendarSource.Calendar, EventSubType.Appointment, targetDateUtc, dateCreated, dateModified, syncStatus, childId, userId))
        // The reminder carries the appointment's type and note under the entry's uid.
        if (rows > 0) deps.reminderScheduler.schedule(ChecklistTag(uid, appointmentType, appointmentNote))
        rows
    }
}
