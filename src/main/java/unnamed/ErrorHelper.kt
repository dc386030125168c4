package unnamed

/** The throws for a missing required view or property, and for misuse of a finished object. */
object ErrorHelper {

    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
