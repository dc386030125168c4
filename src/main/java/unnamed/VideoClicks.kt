/*
 * Immutable pair of click-through and click-tracking strings, compared by value.
 */
package unnamed

data class VideoClicks(
        val clickThrough: String,
        val clickTracking: String
)
