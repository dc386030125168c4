/*
 * A CalendarLoadingState error carrying a message and optional cause.
 */
package unnamed

data class ErrorWithCause(val message: String, val cause: Throwable?) : CalendarLoadingState() {
    override fun toString(): String = "Error(message=$message, cause=$cause)"
}
