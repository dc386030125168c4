package unnamed

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.fenvetix.pregnancytracker.R

/**
 * The lazily read drawing values of DateHeaderDecoration, each taken from [context] on first use.
 * [kind] names the value, and with it the type the decoration casts it to:
 * - the article list markers (mode 0): 4 the indent per list level, 5 the gap between a number
 *   label and the text, 6 the top offset of a bullet beside a tall row (all Int pixels), 7 the
 *   paint of the number labels (a TextPaint at the body text's size and colour), 8 the bullet
 *   (a Drawable with its bounds set, or null);
 * - the calendar day dots (mode 1): 17 the dot colour of an ordinary day, 18 the dot colour of
 *   today (both Int colours), 19 the dot radius, 20 the dot's distance above the cell's bottom
 *   (both Float pixels).
 */
class ContextValueProvider(private val context: Context, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        4 -> CommonUtils2.dpToPx(24, context)
        5 -> CommonUtils2.dpToPx(8, context)
        6 -> CommonUtils2.dpToPx(6, context)
        7 -> TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics)
            color = ContextCompat.getColor(context, R.color.dark_text)
        }
        8 -> ContextCompat.getDrawable(context, R.drawable.bullet)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        17 -> ContextCompat.getColor(context, R.color.calendar_default_text_color)
        18 -> ContextCompat.getColor(context, R.color.calendar_todays_text_color)
        19 -> CommonUtils2.dpToPxFloat(2f, context)
        20 -> CommonUtils2.dpToPxFloat(6f, context)
        else -> throw IllegalArgumentException("No context value of kind $kind")
    }
}
