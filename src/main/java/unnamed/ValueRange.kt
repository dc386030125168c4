package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * The time picker's input filter for one field (hours or minutes): an edit is taken only while the
 * field's number stays at most [max]; any other edit, or text that is no number, is refused.
 */
class ValueRange(@JvmField var max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        val value = result.toIntOrNull() ?: return ""
        return if (value <= max) null else ""
    }
}
