package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets that a list decides row by row: [startOffset] is the horizontal inset and
 * [bottomLast] the bottom space on offer; [conditions] gets them as a Rect (left/right = start
 * offset, bottom = bottomLast), the row's outRect, its holder, the item count and its position,
 * and copies into outRect what applies to that row.
 */
class OffsetDecoration(
    private val startOffset: Int = 0,
    private val bottomLast: Int = 0,
    private val conditions: (offsets: Rect, outRect: Rect, vh: RecyclerView.ViewHolder, itemCount: Int, position: Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    private val offsets = Rect(startOffset, 0, startOffset, bottomLast)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A row being removed has no adapter position; it keeps no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val holder = parent.getChildViewHolder(view) ?: return
        conditions(offsets, outRect, holder, state.itemCount, position)
    }
}
