package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The daily reads' calendar content source (DailyReadsRepository's readsStore, read when the daily
 * reads feed is off): the calendar content repository the stage's daily read cards come from, and
 * the feeds built from them, kept by day.
 */
class CardsBag(@JvmField val calendarContent: CalendarContentRepository) {

    private val feeds = ConcurrentHashMap<Long, DailyReadsFeed>()

    /** Keeps [feed] as the one of its day; a later feed of the same day replaces it. */
    fun cache(feed: DailyReadsFeed) {
        feeds[feed.timestamp] = feed
    }
}
