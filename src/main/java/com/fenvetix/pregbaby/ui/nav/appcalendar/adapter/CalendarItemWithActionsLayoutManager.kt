/*
 * Measures a horizontal or vertical list to the height of its first child alone, so a wrapping
 * list is as tall as one item.
 */
package com.fenvetix.pregbaby.ui.nav.appcalendar.adapter

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager

class CalendarItemWithActionsLayoutManager(orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(orientation, reverseLayout) {
    override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
        childrenBounds?.apply {
            val childView = getChildAt(0)
            val height = childView?.measuredHeight ?: -1
            // A missing or unmeasured first child (height -1 or 0) leaves the bounds as computed.
            if (height > 0) {
                bottom = top + height
            }
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec)
    }
}
