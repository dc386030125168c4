package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Limits a number field to one decimal separator ('.' or ',') and at most [maxDecimals] digits
 * after it. Used after [NumberInputFilter], which has already dropped everything but digits and
 * separators; an edit that would break the limit is refused.
 */
class DecimalInputFilter(private val maxDecimals: Int = 2) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        val separator = result.indexOfFirst { it == '.' || it == ',' }
        if (separator < 0) return null
        val decimals = result.substring(separator + 1)
        // null keeps the input; an empty string refuses it and leaves the field as it was.
        return if (decimals.any { it == '.' || it == ',' } || decimals.length > maxDecimals) "" else null
    }
}
