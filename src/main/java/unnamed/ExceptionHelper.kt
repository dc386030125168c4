package unnamed

/** The throws that view holders and converters call when a check fails. */
object ExceptionHelper {

    /** A required view is missing from the layout. */
    @JvmStatic
    fun raise(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /** "prefix value suffix", e.g. "Unable to convert <drawable> to a Bitmap". */
    @JvmStatic
    fun throwIllegalArgument(value: Any?, prefix: String, suffix: String): Nothing =
        throw IllegalArgumentException(prefix + value + suffix)

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun throwNoWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
