package unnamed

import com.google.android.material.appbar.AppBarLayout

/**
 * Drag callback of the tour's app bar: the bar does not follow a drag on itself; scrolling content
 * still moves it.
 */
class TourHelper : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
