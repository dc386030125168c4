package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * A link span over part of a text: drawn in [color], and a tap hands its [url] to [dispatchClick]
 * (the reward details' terms and conditions link).
 */
class CustomClickableSpannable(
    val url: String?,
    @ColorInt val color: Int,
    private val dispatchClick: (String?) -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        dispatchClick(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
