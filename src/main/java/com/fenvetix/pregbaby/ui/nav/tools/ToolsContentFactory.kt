/*
 * Turns ToolContentItem entries into views. Each item's text is parsed from HTML, and its URL
 * spans are swapped for LinkSpan through the converter. Bulleted items are wrapped with a bullet
 * image in a horizontal row. A single bullet drawable, loaded once, is shared by every bullet view
 * the factory makes.
 */
package com.fenvetix.pregbaby.ui.nav.tools

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.util.SpanUtil
import com.fenvetix.pregbaby.util.dp

class ToolsContentFactory(
    private val context: Context,
    private val bulletDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bullet)?.also {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
    },
    private val linkSpanConverter: SpanUtil.SpanConverter<URLSpan, LinkSpan> = LinkSpanConverter()
) {

    private fun createBulletView(): ImageView {
        return ImageView(context).apply {
            8.dp(context).let { bulletMargin ->
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                setPaddingRelative(0, bulletMargin, bulletMargin, 0)
            }
            setImageDrawable(bulletDrawable)
        }
    }

    private fun createTextView(contentItem: ToolContentItem): View {
        return TextView(context).apply {
            // Without a movement method, the LinkSpan click handlers would never receive taps.
            movementMethod = LinkMovementMethod()
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setTextColor(ContextCompat.getColor(context, R.color.dark_text))
            // Dip units keep the size fixed regardless of the user's font scale setting.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            text = SpanUtil.replaceAll(SpanUtil.fromHtml(contentItem.text), URLSpan::class.java, linkSpanConverter)
        }
    }

    fun createContentView(contentItem: ToolContentItem): View {
        val textView = createTextView(contentItem)

        // Example: hasBullet true with a loaded drawable gives a row of bullet then text, while
        // hasBullet false returns the bare TextView.
        return if (contentItem.hasBullet && bulletDrawable != null) {
            val container = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
                setPaddingRelative(8.dp(context), 0, 0, 0)
            }

            container.apply {
                addView(createBulletView())
                addView(textView)
            }
        } else {
            textView
        }
    }
}
