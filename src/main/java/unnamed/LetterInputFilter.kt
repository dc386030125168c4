package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a pick-list field (the address forms' state and city fields) to what its list offers: an
 * edit is accepted only while the field's text stays the start of one of [allowed] (letter case
 * ignored); any other edit is refused and the field stays as it was.
 */
class LetterInputFilter(private val allowed: List<String>) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        // null keeps the input; an empty string refuses it.
        return if (allowed.any { it.startsWith(result, ignoreCase = true) }) null else ""
    }
}
