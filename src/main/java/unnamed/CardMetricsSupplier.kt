package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.fenvetix.pregnancytracker.R

/**
 * The sizes, colours and paints the list decorations read lazily from the resources of [context]
 * ([kind] picks one). Kinds 0 to 3 are CardItemDecoration's: the spacing around a card run, the
 * indent per card cell, and the corner radii of a run's top and bottom piece (Path.addRoundRect
 * order: top-left, top-right, bottom-right, bottom-left, x and y each). Kinds 10 to 15 are the
 * calendar day markers of RelatedArticlesDecoration mode 0: today's and the selected day's
 * background colour, the due date's icon tint and its tint on today, the marker's corner radius
 * and the due-date icon (null when the drawable is missing).
 */
class CardMetricsSupplier(private val context: Context, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val resources = context.resources
        return when (kind) {
            0, 1 -> resources.getDimensionPixelSize(R.dimen.spacing_8)
            2 -> {
                val radius = resources.getDimension(R.dimen.fenvetix_cardView_cornerRadius)
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
            3 -> {
                val radius = resources.getDimension(R.dimen.fenvetix_cardView_cornerRadius)
                floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            }
            10 -> ContextCompat.getColor(context, R.color.backdrop)
            11 -> ContextCompat.getColor(context, R.color.colorPrimary)
            12 -> ContextCompat.getColor(context, R.color.accent)
            13 -> ContextCompat.getColor(context, R.color.calendar_todays_text_color)
            14 -> resources.getDimension(R.dimen.fenvetix_cardView_cornerRadius)
            15 -> ContextCompat.getDrawable(context, R.drawable.ic_tools_due_date_calculator)?.mutate()?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            else -> throw IllegalArgumentException("Unknown card metric $kind")
        }
    }
}
