/*
 * Writes a calendar event of one of three kinds through the repository. Each branch first passes a
 * CalendarEventEntity with its event type to database.deleteSuspend, then writes the kind's
 * details to a second store; Symptom also writes one row per item. A negative first result ends
 * the branch before any later write.
 */
package unnamed

/**
 * Stores the event and its type-specific entries. Returns the event result;
 * a negative result stops the remaining writes.
 */
internal suspend fun CalendarSyncLambda(event: EventPayload, repository: CalendarRepositoryImpl): Long? {
    val database = repository.database
    return when (event) {
        is Note -> {
            // Note, Symptom and Appointment build the same entity fields and differ only in
            // eventType and in the writes that follow.
            val deleted = database.deleteSuspend(
                CalendarEventEntity(
                    id = event.id,
                    remoteId = event.remoteId,
                    kind = CalendarKind.Calendar,
                    eventType = EventType.Note,
                    title = event.title,
                    date = event.date,
                    duration = event.duration,
                    updatedAt = event.updatedAt,
                    reminders = event.reminders,
                    repeatRule = event.repeatRule,
                )
            ).toLong()

            if (deleted < 0) {
                return deleted
            }

            // Note details go to repository.preferences keyed by remoteId, not by the local id.
            repository.preferences.insert(NoteEntry(event.remoteId, event.details))
            deleted
        }

        is Symptom -> {
            val deleted = CalendarEventEntity(
                id = event.id,
                remoteId = event.remoteId,
                kind = CalendarKind.Calendar,
                eventType = EventType.Symptom,
                title = event.title,
                date = event.date,
                duration = event.duration,
                updatedAt = event.updatedAt,
                reminders = event.reminders,
                repeatRule = event.repeatRule,
            ).let { database.deleteSuspend(it) }

            // The event's remoteId becomes the dayRemoteId of every symptom item written below.
            val symptomEventId = if (deleted < 0) {
                return deleted.toLong()
            } else {
                event.remoteId
            }

            // When this details write returns a negative value, the branch stops before writing
            // any items. It still returns the event result, which is zero or more at this point.
            val detailsResult = repository.clock.insert(SymptomEventEntity(event.remoteId, event.details))
            if (detailsResult < 0) {
                return deleted.toLong()// the event result is still returned
            }

            // Example: an event with three items makes three eventMapper inserts, each severity
            // converted by StageCalculator.toSeverity; an empty item list makes none.
            event.items.forEach {
                repository.eventMapper.insert(
                    SymptomItemEntity(
                        symptomType = it.symptomType,
                        dayRemoteId = symptomEventId,
                        remoteId = it.remoteId,
                        duration = it.duration,
                        startHour = it.startHour,
                        startMinute = it.startMinute,
                        severity = StageCalculator.toSeverity(it.severity),
                        note = it.note,
                    )
                )
            }

            deleted.toLong()
        }

        is Appointment -> {
            val deleted = database.deleteSuspend(
                CalendarEventEntity(
                    id = event.id,
                    remoteId = event.remoteId,
                    kind = CalendarKind.Calendar,
                    eventType = EventType.Appointment,
                    title = event.title,
                    date = event.date,
                    duration = event.duration,
                    updatedAt = event.updatedAt,
                    reminders = event.reminders,
                    repeatRule = event.repeatRule,
                )
            )

            if (deleted < 0) {
                return deleted.toLong()
            }

            // Appointment details and notes go to repository.dispatcher, also keyed by remoteId.
            repository.dispatcher.insert(AppointmentEntry(event.remoteId, event.details, event.notes))
            deleted.toLong()
        }
    }
}
