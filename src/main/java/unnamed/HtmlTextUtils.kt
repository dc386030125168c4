package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns an HTML string into styled text (legacy mode, as SpanUtil.fromHtml does). The block runs on
 * the parsed text before it is handed back, so a caller can adjust its spans in place.
 */
object HtmlTextUtils {
    @JvmStatic
    fun fromHtml(html: String?, configure: SpannableStringBuilder.() -> Unit): Spanned {
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
        text.configure()
        return text
    }
}
