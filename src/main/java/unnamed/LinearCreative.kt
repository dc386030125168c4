/*
 * Groups a creative's duration, tracking events, click tracker and media files, with equality over
 * all four.
 */
package unnamed

class LinearCreative(
    val duration: Duration2?,
    val trackingEvents: TrackingEvents,
    val tracker: VideoClicks?,
    val mediaFiles: MediaFiles,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearCreative) return false

        if (duration != other.duration) return false
        if (trackingEvents != other.trackingEvents) return false
        if (tracker != other.tracker) return false
        if (mediaFiles != other.mediaFiles) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing starts from the duration's value rather than the duration object; a null
        // duration or null value contributes 0 through Kotlin's nullable hashCode.
        var result = duration?.value.hashCode()
        result = 31 * result + trackingEvents.hashCode()
        result = 31 * result + (tracker?.hashCode() ?: 0)
        result = 31 * result + mediaFiles.hashCode()
        return result
    }

    override fun toString(): String =
        "Linear(duration=$duration, trackingEvents=$trackingEvents, tracker=$tracker, mediaFiles=$mediaFiles)"
}
