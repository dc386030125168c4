package unnamed

/**
 * The string building that toString methods and error messages share: a prefix, the value and a
 * suffix, joined in that order.
 */
object StringHelpers {
    /** [prefix] followed by the class ("Cannot create an instance of class Foo"). */
    @JvmStatic
    fun prefixClassName(modelClass: Class<*>, prefix: String): String = prefix + modelClass

    @JvmStatic
    fun formatBoolean(prefix: String, suffix: String, value: Boolean): String = prefix + value + suffix

    @JvmStatic
    fun join(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third

    /** A builder that already holds [text] and [suffix], for callers that append more. */
    @JvmStatic
    fun builder(text: String?, suffix: String): StringBuilder = StringBuilder().append(text).append(suffix)
}
