package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list, in pixels: [horizontal] on both sides of every row, [top] above the
 * first row and [bottom] below the last, and [innerVertical] between rows ([innerHorizontal] on
 * the inner side of rows in a grid).
 */
class DimensionPadding(
    private val innerHorizontal: Int = 0,
    private val innerVertical: Int = 0,
    private val horizontal: Int = 0,
    private val top: Int = 0,
    private val bottom: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1
        outRect.left = horizontal
        outRect.right = horizontal
        outRect.top = if (isFirst) top else innerVertical
        outRect.bottom = if (isLast) bottom else 0
    }
}
