package unnamed

import java.util.UUID

/**
 * The string building behind the app's messages, log lines and toString()s: parts joined in
 * order (null parts read "null", as in a string template), a builder finished with a suffix, and
 * the random ids that new records, sessions and files take.
 */
object StringFormatter {

    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun concatAll(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun format(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun join(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic
    fun combine(prefix: String?, suffix: String?): String = prefix + suffix

    @JvmStatic
    fun concatSuffix(value: String?, suffix: String?): String = value + suffix

    /** [prefix], the value, then [suffix]: "Generic(isNativeDestination=" + value + ")". */
    @JvmStatic
    fun wrap(prefix: String?, suffix: String?, value: Any?): String = prefix + value + suffix

    @JvmStatic
    fun newBuilder(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: Any?, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendLongWithSuffix(builder: StringBuilder, value: Long, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    /** The element [fromEnd] places from the end of [list]: 1 is the last one. */
    @JvmStatic
    fun getFromEnd(fromEnd: Int, list: List<*>): Any? = list[list.size - fromEnd]

    /** The error for a collection that was expected to be empty; it names the first item left. */
    @JvmStatic
    fun unexpectedItems(iterator: Iterator<*>): IllegalStateException =
        IllegalStateException("Unexpected item: " + iterator.next())

    @JvmStatic
    fun newId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun randomId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun fallbackId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun newSessionId(): String = UUID.randomUUID().toString()
}
