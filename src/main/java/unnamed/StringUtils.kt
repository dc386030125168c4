package unnamed

import android.net.Uri
import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.util.Locale
import java.util.UUID

/**
 * String building helpers shared by log messages, toString() bodies, ids and tracking labels.
 * Functions that take the value before the text put the text first in the result.
 */
object StringUtils {

    /** Every part in order, a null part written as "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }

    @JvmStatic
    fun concat3(first: Any?, second: Any?, third: Any?): String = concat(first, second, third)

    @JvmStatic
    fun concat4(first: Any?, second: Any?, third: Any?, fourth: Any?): String = concat(first, second, third, fourth)

    @JvmStatic
    fun concatTwo(first: Any?, second: Any?): String = concat(first, second)

    @JvmStatic
    fun concatThree(first: Any?, second: Any?, third: Any?): String = concat(first, second, third)

    @JvmStatic
    fun concatFive(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?): String =
        concat(first, second, third, fourth, fifth)

    /** prefix, value, suffix. */
    @JvmStatic
    fun surround(prefix: String, value: Any?, suffix: String): String = concat(prefix, value, suffix)

    /** prefix, value, suffix, with the flag given last. */
    @JvmStatic
    fun surround(prefix: String, suffix: String, value: Boolean): String = concat(prefix, value, suffix)

    @JvmStatic
    fun format(prefix: String, suffix: String, value: Boolean): String = concat(prefix, value, suffix)

    @JvmStatic
    fun formatBoolean(prefix: String, suffix: String, value: Boolean): String = concat(prefix, value, suffix)

    @JvmStatic
    fun joinBoolean(prefix: String, suffix: String, value: Boolean): String = concat(prefix, value, suffix)

    @JvmStatic
    fun concatInt(value: Int, prefix: String): String = concat(prefix, value)

    @JvmStatic
    fun prefixed(value: Any?, prefix: String): String = concat(prefix, value)

    @JvmStatic
    fun prefixWith(value: Any?, prefix: String): String = concat(prefix, value)

    @JvmStatic
    fun prefixLong(value: Long, prefix: String): String = concat(prefix, value)

    @JvmStatic
    fun formatWithLabel(value: Any?, label: String): String = concat(label, value)

    @JvmStatic
    fun formatWithPrefix(prefix: String, value: Any?): String = concat(prefix, value)

    @JvmStatic
    fun formatWithPrefix(value: Long, prefix: String): String = concat(prefix, value)

    /** Appends the value and the suffix to a builder that holds the start of the text. */
    @JvmStatic
    fun appendTail(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun concatLong(builder: StringBuilder, value: Long, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndFinish(label: String, value: Any?, suffix: String, builder: StringBuilder): String =
        builder.append(label).append(value).append(suffix).toString()

    /** A builder that holds the prefix, the value and the suffix, for the caller to go on. */
    @JvmStatic
    fun startBuilder(prefix: String, value: Any?, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    /** A builder that starts with the text and the separator. */
    @JvmStatic
    fun startBuilder(text: Any?, separator: String): StringBuilder =
        StringBuilder().append(text).append(separator)

    /** Data-class hash step: adds the flag's hash, then multiplies. */
    @JvmStatic
    fun hashBoolean(hash: Int, multiplier: Int, value: Boolean): Int =
        (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun newId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun randomId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun joinWithCommas(values: List<*>): String = values.joinToString(",")

    @JvmStatic
    fun join(baseUrl: String?, path: String?): String = concat(baseUrl, path)

    @JvmStatic
    fun joinPath(baseUrl: String?, path: String?): String = concat(baseUrl, path)

    /** The base URL followed by the query, which carries its own leading "?". */
    @JvmStatic
    fun buildUrl(baseUrl: String, query: String): String = concat(baseUrl, query)

    /** A share URL with a scheme is kept; a relative one is put after the base URL. */
    @JvmStatic
    fun resolveShareUrl(baseUrl: String?, shareUrl: String?): String? {
        if (shareUrl.isNullOrEmpty()) return shareUrl
        if (!Uri.parse(shareUrl).isRelative) return shareUrl
        return concat(baseUrl ?: "", shareUrl)
    }

    @JvmStatic
    fun toSpanned(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Lower-case label with spaces as underscores, e.g. "First Visit" gives "first_visit"; null gives "". */
    @JvmStatic
    fun sanitizeName(name: String?): String =
        name?.trim()?.replace(" ", "_")?.lowercase(Locale.ROOT) ?: ""

    @JvmStatic
    fun toTrackingLabel(name: String?): String = sanitizeName(name)
}
