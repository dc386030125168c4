package unnamed

/**
 * Saves an edited calendar entry (AddNoteActivity's changed note): the app calendar repository
 * updates the stored entry with the same id.
 */
suspend fun TrackingViewModel.saveEvent(event: EventPayload): Int = eventsRepository.updateEvent(event)
