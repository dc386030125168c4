package unnamed

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/** Text of screens and cells that comes as HTML (remote config welcome texts, content cells). */
object HtmlText {
    /**
     * [html] as styled text whose links call [onLinkClick] with their URL instead of opening it.
     * The view showing it needs a movement method for the links to take taps.
     */
    @JvmStatic
    fun parse(html: String, onLinkClick: (String) -> Unit): CharSequence {
        val text = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(span.url)
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
