package unnamed

/** The throws for a missing required view, a bad conversion or an unmatched when, and an error line. */
object ErrorHelpers {

    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    /** "message value", e.g. "Expected body of length 1 for Character conversion but was 3". */
    @JvmStatic
    fun fail(value: Int, message: String): Nothing = throw IllegalArgumentException(message + value)

    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun report(message: String, t: Throwable?) {
        Logger2.logError("FenveTix", t, message)
    }
}
