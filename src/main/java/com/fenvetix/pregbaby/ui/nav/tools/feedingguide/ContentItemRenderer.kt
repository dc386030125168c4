package com.fenvetix.pregbaby.ui.nav.tools.feedingguide

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import html.withLinkClicks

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
            text = HtmlCompat.fromHtml(item.text, HtmlCompat.FROM_HTML_MODE_COMPACT).withLinkClicks(onLinkClick)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.detail) 14f else 16f)
            setPadding(padding, dp(8), dp(16), dp(8))
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun dp(value: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
    ).toInt()
}
