package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

import android.net.Uri

/**
 * What SnowplowManager queues until the tracker is initialized and then sends: an app event with
 * its context entities, or a deep link the app was opened with.
 */
sealed interface TrackEntry {
    /** An event ([eventData]) and the context entities sent with it. */
    data class AppEvent(val eventData: SnowplowContext, val eventContexts: List<SnowplowContext>) : TrackEntry

    /** A deep link: the [url] the app was opened with and the [referrer] that opened it. */
    data class DeepLink(val url: Uri, val referrer: Uri?) : TrackEntry
}
