package html

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * This HTML as styled text whose links call [onLinkClick] with the tapped view's context and the
 * link's URL instead of opening a browser. The text view needs a LinkMovementMethod for the taps.
 */
fun String.asHtml(onLinkClick: (Context, String) -> Unit): CharSequence =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).withLinkClicks(onLinkClick)

/** This styled text with each link's span replaced by one that calls [onLinkClick] with the view's context and the URL. */
fun Spanned.withLinkClicks(onLinkClick: (Context, String) -> Unit): CharSequence {
    val text = SpannableStringBuilder(this)
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        val url = span.url
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick(widget.context, url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
