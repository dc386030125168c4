package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * The calendar month grid's lines (GridHolder's first decoration, under the day markers): a thin
 * line along the bottom and the end edge of every day cell, so the 7-column grid reads as a table.
 */
class GridLineDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.backdrop)
        strokeWidth = CommonUtils2.dpToPx(1, context).toFloat()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val holder = parent.getChildViewHolder(child) as? BaseViewHolder ?: continue
            if (holder.item !is CalendarDayItem) continue
            val left = child.left + child.translationX
            val right = child.right + child.translationX
            val top = child.top + child.translationY
            val bottom = child.bottom + child.translationY
            canvas.drawLine(left, bottom, right, bottom, paint)
            canvas.drawLine(right, top, right, bottom, paint)
        }
    }
}
