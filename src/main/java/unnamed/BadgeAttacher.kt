package unnamed

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Posted on the toolbar once its menu is built (the home feed's inbox item, SwitchLambda type 8; the child header's
 * bell, formerly named BadgeAttachRunnable): draws [badge] in the toolbar's overlay over the top end
 * corner of the menu item [itemId].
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
