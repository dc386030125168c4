/*
 * Wraps an optional cause as a failure result with readable text.
 */
package unnamed

data class Closed(val cause: Throwable?): FailureResult() {
    override fun toString(): String = "Closed($cause)"
}
