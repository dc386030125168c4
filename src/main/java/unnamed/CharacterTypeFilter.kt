package unnamed

import android.text.InputFilter
import android.text.Spanned
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField.InputTextType

/**
 * Keeps only the characters an offer field of [type] accepts: digits for numeric fields, letters
 * for alphabetic ones, letters and digits for alphanumeric ones, anything for the rest. Spaces
 * stay in the text fields, whose values are names and addresses.
 */
class CharacterTypeFilter(private val type: InputTextType) : InputFilter {

    private fun accepts(c: Char): Boolean = when (type) {
        InputTextType.Numeric -> c.isDigit()
        InputTextType.Alpha -> c.isLetter() || c.isWhitespace()
        InputTextType.AlphaNumeric -> c.isLetterOrDigit() || c.isWhitespace()
        InputTextType.All -> true
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var allAccepted = true
        val kept = StringBuilder(end - start)
        for (i in start until end) {
            val c = source[i]
            if (accepts(c)) kept.append(c) else allAccepted = false
        }
        // null keeps the input as it is, spans included.
        return if (allAccepted) null else kept
    }
}
