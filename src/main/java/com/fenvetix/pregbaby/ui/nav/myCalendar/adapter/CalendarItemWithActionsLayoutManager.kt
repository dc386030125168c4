package com.fenvetix.pregbaby.ui.nav.myCalendar.adapter

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Limits the measured height to the height of the first item once that item has been measured.
 */
class CalendarItemWithActionsLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
        childrenBounds?.let {
            // -1 when no child is laid out yet. In that case, or at zero height, the bounds of all
            // children are kept.
            val viewHeight = getChildAt(0)?.measuredHeight ?: -1
            // Keeps the top and sets the height to that of the first item.
            if (viewHeight > 0) childrenBounds.bottom = childrenBounds.top + viewHeight
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec)
    }
}
