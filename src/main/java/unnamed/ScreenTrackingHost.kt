package unnamed

/**
 * A screen that reports itself to tracking under a fixed name.
 */
interface ScreenTrackingHost {
    val screenName: String
}
