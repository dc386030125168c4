package unnamed

/**
 * An entry of the calendar's timeline with the epoch-millis time it sorts by (dates, events,
 * bumpies, editorial content; SortComparator2 orders them by it).
 */
interface Timestamped {
    val timestamp: Long
}
