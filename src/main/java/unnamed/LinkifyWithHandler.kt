package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * The text (HTML, as error messages and name origins come) as styled text whose links call
 * [onLinkClick] with the tapped view's context and the link's URL instead of opening it, as
 * [HtmlText.parse] does for handlers that need no context. The view showing it needs a movement
 * method for the links to take taps.
 */
fun String.linkifyWithHandler(onLinkClick: (Context, String) -> Unit): CharSequence {
    val text = SpannableString(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY))
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick(widget.context, span.url)
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

/** [linkifyWithHandler] for callers that pass the text as the first argument. */
@JvmName("linkifyTextWithHandler")
fun linkifyWithHandler(text: String, onLinkClick: (Context, String) -> Unit): CharSequence =
    text.linkifyWithHandler(onLinkClick)
