package unnamed

/** A missing required view, and kotlin's addSuppressed for the coroutine exception paths. */
object ExceptionUtils {

    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    /** Adds exception to the exceptions suppressed by target, unless they are the same. */
    @JvmStatic
    fun addSuppressed(target: Throwable, exception: Throwable) {
        target.addSuppressed(exception)
    }
}
