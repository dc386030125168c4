package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.fenvetix.pregbaby.util.SpanUtil

/**
 * Turns an HTML string into styled text (through SpanUtil.fromHtml). The block runs on
 * the parsed text before it is handed back, so a caller can adjust its spans in place.
 */
object HtmlTextUtils {
    @JvmStatic
    fun fromHtml(html: String?, configure: SpannableStringBuilder.() -> Unit): Spanned {
        val text = SpannableStringBuilder(SpanUtil.fromHtml(html))
        text.configure()
        return text
    }
}
