package unnamed

/**
 * A warning logged by a response mapper that found a block missing (it then returns no page
 * rather than failing), through the app's logger.
 */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun warn(message: String) {
        Logger2.warn(TAG, message)
    }
}
