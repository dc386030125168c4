package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider line under the rows of a vertical list: the theme's list divider
 * (android:listDivider), drawn below each row except the last, starting [insetStart] pixels in
 * from the start edge. When [shouldDraw] is given, only rows whose item it accepts get a divider.
 */
class PagingListener @JvmOverloads constructor(
    context: Context,
    private val insetStart: Int = 0,
    private val shouldDraw: ((ListItem5) -> Boolean)? = null,
) : RecyclerView.ItemDecoration() {

    /** The form with a trailing defaults mask; the defaults are 0 and null, so values stand. */
    constructor(
        context: Context,
        insetStart: Int,
        shouldDraw: ((ListItem5) -> Boolean)?,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) : this(context, insetStart, shouldDraw)

    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).let {
        val drawable = it.getDrawable(0)
        it.recycle()
        drawable
    }

    private val bounds = Rect()

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        if (position >= count - 1) return false
        val accept = shouldDraw ?: return true
        val item = (parent.getChildViewHolder(view) as? BaseViewHolder)?.item ?: return false
        return accept(item)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider
        if (drawable == null || !hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        outRect.set(0, 0, 0, drawable.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        canvas.save()
        val rtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL
        var left = parent.paddingLeft
        var right = parent.width - parent.paddingRight
        if (rtl) right -= insetStart else left += insetStart
        if (parent.clipToPadding) {
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - drawable.intrinsicHeight
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
        canvas.restore()
    }
}
