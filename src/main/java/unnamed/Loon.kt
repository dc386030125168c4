package unnamed

/**
 * Kotlin face of the app's logger for the loyalty program code: callers name the tag and pass the
 * message as a lambda, which [Logger2] only runs when the line is written.
 */
object Loon {

    @JvmStatic
    fun d(tag: String, throwable: Throwable? = null, message: () -> Any?) {
        Logger2.d(tag, throwable, message)
    }
}
