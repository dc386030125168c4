package com.fenvetix.pregbaby.ui.nav.tools.feedingguide

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Turns guide [ContentItem]s into text views. Links in an item's HTML call [onLinkClick] with the
 * view's context and the link's URL instead of opening a browser.
 */
class ContentItemRenderer(
    private val context: Context,
    private val onLinkClick: (Context, String) -> Unit
) {

    fun render(item: ContentItem): View {
        val padding = dp(if (item.detail) 24 else 16)
        return TextView(context).apply {
            text = linkify(HtmlCompat.fromHtml(item.text, HtmlCompat.FROM_HTML_MODE_COMPACT))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.detail) 14f else 16f)
            setPadding(padding, dp(8), dp(16), dp(8))
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun linkify(html: Spanned): CharSequence {
        val text = SpannableStringBuilder(html)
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

    private fun dp(value: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
    ).toInt()
}
