package unnamed

import android.content.Context
import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Text drawn in the given link colour and underlined, as the poll rows' "show results" and "vote"
 * labels and the article disclaimer show their links; the tap itself is the row's own click
 * listener. The context is the one the colour was resolved in.
 */
class LinkSpan(private val context: Context, private val color: Int) : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
