package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun KickTrackerViewModel.refreshCache(item: EventItem, count: Int) {
  val currentState = sessionState
  // The check uses the passed count, not the stored one. inWholeHours truncates, so 119 minutes
  // counts as 1 hour and the session resumes.
  item.copy(count = count).let { item ->
    when {
      // a session with fewer than ten kicks that is younger than two hours is resumed
      item.count < 10 && (System.currentTimeMillis() -
        item.timestamp)
        .toDuration(DurationUnit.MILLISECONDS)
        .inWholeHours < 2 -> {
        resumeSession(item)
        currentState.emit(item)
      }
      else -> {
        // Any reminderJob is joined before the state is cleared and the next reminder is
        // scheduled.
        reminderJob?.joinJob()
        currentState.emit(null)
        clearSavedKicks(item.id)
        scheduleNextReminder(item)
      }
    }
  }
}
