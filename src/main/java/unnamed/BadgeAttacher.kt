package unnamed

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Posted on a toolbar once its menu is built: draws [badge] in the toolbar's overlay over the top
 * end corner of the menu item [itemId] (the home feed's inbox item), as the child header attaches
 * its notification badge. Nothing is attached when the item has no view in the toolbar.
 */
class BadgeAttacher(private val toolbar: Toolbar, private val itemId: Int, private val badge: View) : Runnable {
    override fun run() {
        val itemView = toolbar.findViewById<View>(itemId) ?: return
        val bounds = Rect()
        itemView.getDrawingRect(bounds)
        toolbar.offsetDescendantRectToMyCoords(itemView, bounds)
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        badge.measure(unspecified, unspecified)
        badge.layout(bounds.right - badge.measuredWidth, bounds.top, bounds.right, bounds.top + badge.measuredHeight)
        toolbar.overlay.add(badge)
    }
}
