package com.fenvetix.pregbaby.util.adapter.impression

import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

/**
 * Represents an analytic event that should be tracked
 * when a view becomes visible on screen.
 *
 * @property eventName the name identifying the analytic event.
 * @property attributes extra attributes to include as part of the event.
 * @property tracker a function responsible for tracking the analytic event.
 * A typical invocation of this function is: `tracker(item, eventName, attributes)`.
 */
class ImpressionEvent(
    val eventName: String,
    val attributes: Map<String, String>,
    val tracker: (ViewHolderItem, String, Map<String, String>) -> Boolean
) {
    private var tracked: Boolean = false
    var isEnabled: Boolean = false
        set(value) {
            // Disabling clears the tracked flag, so the event fires again the next time it is
            // enabled.
            if (!value) tracked = false
            field = value
        }

    fun reset() {
        tracked = false
        isEnabled = false
    }

    fun tryTrack(item: ViewHolderItem) {
        if (tracked || !isEnabled) return

        // A tracker that returns false leaves the event untracked, so it is retried on the next
        // call.
        tracked = tracker(item, eventName, attributes)
    }
}
