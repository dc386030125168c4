package unnamed

/** What the error logs say for failures that have no message of their own. */
object ErrorMessages {
    /** A coroutine failed with an exception that nothing caught (TimelapseExceptionHandler). */
    const val UNCAUGHT_ERROR = "Uncaught error"
}
