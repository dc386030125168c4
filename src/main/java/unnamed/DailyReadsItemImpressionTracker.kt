package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.Collections

/**
 * The impressions of a daily reads list (StageDailyReadsActivity): each read shown is reported once
 * while the screen lives, as an element impression of the read's id at its place in the list, with
 * the user's context. [logTag] names the screen in the log; with [impressionsEnabled] off nothing is
 * reported. The reads already reported are forgotten when the screen is destroyed.
 */
class DailyReadsItemImpressionTracker(
    val context: Context,
    lifecycle: Lifecycle,
    logTag: String,
    @Suppress("unused") private val cardTrackingEnabled: Boolean,
    private val snowplowTrackingEnabled: Boolean,
    private val impressionsEnabled: Boolean,
) {
    private val logTag = "$logTag.Tracking"

    private val trackedReads = Collections.synchronizedSet(mutableSetOf<Long>())

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) trackedReads.clear()
        })
    }

    fun trackImpression(read: DailyReads, position: Int) {
        if (!impressionsEnabled || !snowplowTrackingEnabled || read.doNotTrack) return
        // Each read is reported once.
        if (!trackedReads.add(read.id)) return
        Logger2.debug(logTag, null) { "trackImpression: $read at $position" }
        SnowplowManager.trackElementImpression(
            context,
            read.id.toString(),
            "daily_read",
            position.toString(),
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()))
        )
    }
}
