package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * The calendar month grid's overlay (GridHolder's third decoration, drawn over the cells): the days
 * of this month that fall in the user's current pregnancy week (CalendarDay.isCurrentPregnancyWeekDay,
 * which CalendarGridAdapter sets from the user's stage) are veiled in the primary colour.
 */
class GridOverlayDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        alpha = 40
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val holder = parent.getChildViewHolder(child) as? BaseViewHolder ?: continue
            val day = (holder.item as? CalendarDayItem)?.calendarDay ?: continue
            if (day.dayOwner != DayOwner.ThisMonth || !day.isCurrentPregnancyWeekDay) continue
            canvas.drawRect(
                child.left + child.translationX,
                child.top + child.translationY,
                child.right + child.translationX,
                child.bottom + child.translationY,
                paint,
            )
        }
    }
}
