package unnamed

/**
 * How the hand-written view bindings report a view they could not find: a NullPointerException
 * with the message they build ("Missing required view with ID: ..." or the missing root's name).
 */
object ViewBindingErrors {
    @JvmStatic
    fun missingView(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun fail(message: String): Nothing = missingView(message)

    @JvmStatic
    fun throwMissingView(message: String): Nothing = missingView(message)
}
