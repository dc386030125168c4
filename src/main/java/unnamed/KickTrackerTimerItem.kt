package unnamed

import com.fenvetix.pregnancytracker.R

/** The kick tracker's timer row: the running session started at [timestamp] (0 when none runs). */
internal data class KickTrackerTimerItem(val timestamp: Long) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_holder_kick_tracker_timer

    /** The timer row stays the same row while the session changes; only its start time is rebound. */
    override fun isSameItem(other: ListItem5): Boolean = other is KickTrackerTimerItem

    override val payload: Any get() = timestamp
}
