package unnamed

/**
 * The activity-result request a screen (activity, fragment or dialog fragment) has in flight: its
 * host, the listener its result goes to, and the request code, which the host saves and restores
 * across recreation (Int.MIN_VALUE when none is pending).
 */
class ContentDescriptionSource(
    val host: Any,
    val listener: ActivityResultListener,
) {
    var requestCode: Int = Int.MIN_VALUE

    /** The same code under the name BaseFragment uses. */
    var pendingRequestCode: Int
        get() = requestCode
        set(value) {
            requestCode = value
        }
}
