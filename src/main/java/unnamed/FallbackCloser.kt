package unnamed

/** The throws that argument and state checks call when a check fails. */
object FallbackCloser {

    @JvmStatic
    fun fail(): Nothing = throw IllegalArgumentException()

    @JvmStatic
    fun throwIllegalArgument(): Nothing = throw IllegalArgumentException()

    @JvmStatic
    fun onInvalidState(): Nothing = throw IllegalStateException()

    /** "message value", e.g. "Unsupported position: 7". */
    @JvmStatic
    fun failWithValue(value: Int, message: String): Nothing = throw IllegalStateException(message + value)

    /** "prefix type suffix", e.g. "Can't put value with type class X into saved state". */
    @JvmStatic
    fun failForType(type: Class<*>, prefix: String, suffix: String): Nothing =
        throw IllegalArgumentException(prefix + type + suffix)
}
