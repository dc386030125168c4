package unnamed

import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * A link over a piece of text (the compliance copy's terms and privacy titles): underlined with
 * [underlineThickness] pixels where the platform supports it, drawn in [color] when one is given
 * (else the text's link color), and a tap hands the tapped view and [url] to [onClick].
 */
class TextTransformSpan(
    val url: String,
    @ColorInt val color: Int?,
    private val underlineThickness: Float,
    private val onClick: (View, String) -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick(widget, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        color?.let { ds.color = it }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ds.underlineThickness = underlineThickness
        }
    }
}
