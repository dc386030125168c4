package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only the characters of a number: digits and the decimal separator ('.' or ','). The
 * fields that need a limit on the decimals add DecimalInputFilter after it.
 */
class NumberInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var allAccepted = true
        val kept = StringBuilder(end - start)
        for (i in start until end) {
            val c = source[i]
            if (c.isDigit() || c == '.' || c == ',') kept.append(c) else allAccepted = false
        }
        // null keeps the input as it is, spans included.
        return if (allAccepted) null else kept
    }
}
