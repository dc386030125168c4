package unnamed

import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import android.widget.TextView

/** the Markdown renderer's text width of a span's layout or text view, R8 merged into CommonUtils; split by role, a library internal that no app code calls. */
object MarkdownTextWidth {
    /**
     * Width is taken in this order: the first bs9 span's layout, then the first ks9 span's
     * TextView content width, then the canvas. A span whose reference yields null falls through to
     * the next source. For example, a TextView 300 wide with 16 padding on each side gives 268.
     */
    @JvmStatic
    fun measureTextWidth(canvas: Canvas, sequence: CharSequence): Int {
        if (sequence is Spanned) {
            var layout: Layout? = null

            val layoutSpans: Array<bs9> = sequence.getSpans(0, sequence.length, bs9::class.java)
            if (layoutSpans != null && layoutSpans.size > 0) {
                layout = layoutSpans[0].a.get()
            }

            if (layout != null) {
                return layout.width
            }

            var textView: TextView? = null
            val viewSpans: Array<ks9> = sequence.getSpans(0, sequence.length, ks9::class.java)
            if (viewSpans != null && viewSpans.size > 0) {
                textView = viewSpans[0].a.get()
            }

            if (textView != null) {
                return textView.width - textView.paddingLeft - textView.paddingRight
            }
        }
        return canvas.width
    }

}
