/*
 * Extensions on KickTrackerViewModel that save a kick event or restart the reminder cycle for a
 * child.
 */
package unnamed

import kotlinx.coroutines.cancelAndJoin

suspend fun KickTrackerViewModel.saveKick(event: EventItem) {
    dataStore.saveEvent(event)
}

suspend fun KickTrackerViewModel.resetAndScheduleReminder(event: EventItem) {
    // Waits for the old job to finish, so it can no longer run while the session is cleared.
    reminderJob?.cancelAndJoin()

    sessionState.value = null

    clearSavedKicks(event.childId)
    scheduleNextReminder(event)
}
