package unnamed

/** One row of CalendarRepository.fetchEventCounts: how many events ([count]) one [key] has. */
data class EventCount(val key: String, val count: Long)
