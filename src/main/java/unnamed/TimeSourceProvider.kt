package unnamed

/**
 * The sessions config cache's clock (SessionConfigFetcher's timeSource; SystemClockSource reads the
 * wall clock): the current time as a [Timestamped] in milliseconds.
 */
interface TimeSourceProvider {
    fun now(): Timestamped
}
