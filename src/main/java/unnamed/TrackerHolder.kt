// Part of the analytics tracker stand-in (package unnamed, as its callers name it): holds the app's
// one tracker. Tracked events are kept in memory and logged; nothing is sent.
package unnamed

import android.content.Context
import android.util.Log
import java.util.UUID

object TrackerHolder {
    private var tracker: Tracker? = null

    @JvmStatic
    @Synchronized
    fun getTracker(context: Context): Tracker = tracker ?: Tracker(TrackerServices("mainTracker", context.applicationContext)).also { tracker = it }

    class Tracker(val services: TrackerServices) {
        private val tracked: MutableList<TrackerEvent> = ArrayList()

        /** The events tracked so far, oldest first. */
        val trackedEvents: List<TrackerEvent>
            @Synchronized get() = tracked.toList()

        @Synchronized
        fun track(event: TrackerEvent): UUID {
            tracked.add(event)
            Log.d("Snowplow", "[${services.namespace}] ${event.eventId} ${event.schema ?: event.eventName} ${event.contexts}")
            return event.eventId
        }
    }
}
