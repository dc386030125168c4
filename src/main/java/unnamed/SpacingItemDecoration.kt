package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Pixel offsets around list items. start/top/end go round every item; horizontal and
 * vertical are the gaps after every item but the last; the first item also gets firstItemLeft and
 * firstTop, the last one lastItemRight/lastStart and bottom and listBottom (space at the list's end). shouldApply limits the offsets to
 * the item holders it accepts (a predicate answering Boolean). Where isDecorated accepts a position, the drawable
 * from dividerDrawable is drawn along the top of that item.
 */
class SpacingItemDecoration @JvmOverloads constructor(
    private val start: Int = 0,
    private val top: Int = 0,
    private val end: Int = 0,
    private val bottom: Int = 0,
    private val firstItemLeft: Int = 0,
    private val horizontal: Int = 0,
    private val vertical: Int = 0,
    private val firstTop: Int = 0,
    private val listBottom: Int = 0,
    private val lastItemRight: Int = 0,
    private val lastStart: Int = 0,
    private val shouldApply: ((RecyclerView.ViewHolder) -> Any?)? = null,
    private val isDecorated: ((Int) -> Boolean)? = null,
    private val dividerDrawable: (() -> Drawable?)? = null,
) : RecyclerView.ItemDecoration() {

    /**
     * The form with every value and a trailing defaults mask; every default is 0 or null, so the
     * values given stand as they are.
     */
    constructor(
        start: Int, top: Int, end: Int, bottom: Int, firstItemLeft: Int, horizontal: Int, vertical: Int,
        firstTop: Int, listBottom: Int, lastItemRight: Int, lastStart: Int,
        shouldApply: ((RecyclerView.ViewHolder) -> Any?)?, isDecorated: ((Int) -> Boolean)?, @Suppress("UNUSED_PARAMETER") mask: Int,
    ) : this(
        start, top, end, bottom, firstItemLeft, horizontal, vertical, firstTop, listBottom, lastItemRight,
        lastStart, shouldApply, isDecorated, null
    )

    private var divider: Drawable? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (shouldApply?.invoke(parent.getChildViewHolder(view)) == false) return
        val count = parent.adapter?.itemCount ?: 0
        val isFirst = position == 0
        val isLast = position == count - 1

        var startOffset = start
        var endOffset = end
        var topOffset = top
        var bottomOffset = 0
        if (isFirst) {
            startOffset += firstItemLeft
            topOffset += firstTop
        }
        if (isLast) {
            startOffset += lastStart
            endOffset += lastItemRight
            bottomOffset += bottom + listBottom
        } else {
            endOffset += horizontal
            bottomOffset += vertical
        }
        // Start and end follow the layout direction.
        if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            outRect.set(endOffset, topOffset, startOffset, bottomOffset)
        } else {
            outRect.set(startOffset, topOffset, endOffset, bottomOffset)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val decorated = isDecorated ?: return
        val drawable = divider ?: dividerDrawable?.invoke()?.also { divider = it } ?: return
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !decorated(position)) continue
            val top = child.top - height
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + height)
            drawable.draw(c)
        }
    }
}
