@file:JvmName("LinkSpans")

package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * The text (HTML) as styled text whose links call [onLinkClick] with the link's URL and the linked
 * text instead of opening it. The view showing it needs a movement method for the links to take
 * taps.
 */
fun linkify(text: String, onLinkClick: (String, String) -> Unit): CharSequence =
    text.linkifyWithFormatter { _, url, linkText -> onLinkClick(url, linkText) }

/**
 * The text (HTML) as styled text whose links call [onLinkClick] with the tapped view's context,
 * the link's URL and the linked text, as [linkifyWithHandler] does with the context and URL.
 */
fun String.linkifyWithFormatter(onLinkClick: (Context, String, String) -> Unit): CharSequence {
    val text = SpannableString(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY))
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        val linkText = text.subSequence(start, end).toString()
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick(widget.context, span.url, linkText)
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
