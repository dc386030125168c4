/*
 * Adds spacing around RecyclerView items: every item gets verticalOffset above it, and items
 * accepted by the filter also get horizontal spacing. The first item gets offsetFirst on its
 * leading edge, the last item gets offsetLast on its trailing edge, and the others get
 * horizontalOffset on their trailing edge. Left and right swap in right-to-left layouts.
 */
package com.fenvetix.pregbaby.util.adapter

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class CardsPaddingDecoration(
    private val verticalOffset: Int,
    private val horizontalOffset: Int,
    private val offsetFirst: Int = horizontalOffset,
    private val offsetLast: Int = horizontalOffset,
    private val filter: (RecyclerView.ViewHolder) -> Boolean = AcceptAllFilter
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewHolder = parent.getChildViewHolder(view)
        outRect.top = verticalOffset

        if (filter(viewHolder)) {
            // Without a layout manager, only the top offset is applied.
            val itemCount = parent.layoutManager?.itemCount ?: return
            val lastIndex = itemCount - 1
            val viewPosition = parent.getChildAdapterPosition(view)

            // Example with 3 items, horizontalOffset 8, offsetFirst 16 and offsetLast 24: position
            // 0 gets leading 16 and trailing 8, position 1 gets trailing 8, and position 2 gets
            // trailing 24; a single item gets leading 16 and trailing 24.
            if (viewPosition == 0) {
                applyLeftOffset(outRect, offsetFirst, view)
                applyRightOffset(outRect, if (viewPosition == lastIndex) offsetLast else horizontalOffset, view)
            } else if (viewPosition == lastIndex) {
                applyRightOffset(outRect, offsetLast, view)
            } else {
                applyRightOffset(outRect, horizontalOffset, view)
            }
        }
    }

    private fun applyRightOffset(rect: Rect, right: Int, view: View) {
        when (ViewCompat.getLayoutDirection(view)) {
            ViewCompat.LAYOUT_DIRECTION_LTR -> rect.right = right
            ViewCompat.LAYOUT_DIRECTION_RTL -> rect.left = right
        }
    }

    private fun applyLeftOffset(rect: Rect, left: Int, view: View) {
        when (ViewCompat.getLayoutDirection(view)) {
            ViewCompat.LAYOUT_DIRECTION_LTR -> rect.left = left
            ViewCompat.LAYOUT_DIRECTION_RTL -> rect.right = left
        }
    }

    private object AcceptAllFilter : (RecyclerView.ViewHolder) -> Boolean {
        override fun invoke(p1: RecyclerView.ViewHolder) = true
    }
}
