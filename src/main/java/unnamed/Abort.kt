package unnamed

/**
 * The cause defaults to null, so an abort need not carry an exception.
 */
data class Abort(val cause: Throwable? = null) : Outcome
