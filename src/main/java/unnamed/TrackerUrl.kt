package unnamed

/**
 * The URL of a tracker request (CompositeHelper.fireTracker): the one handed to the sender, to
 * the optional transform and to the failure callback.
 */
data class TrackerUrl(val url: String)
