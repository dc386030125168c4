package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * How [ViewVisibilityTracker] measures one tracked view: the container it scrolls in (looked up
 * once, on first use), the rects and location arrays it reuses on every check, and the thresholds
 * that make the view count as visible: [minViewFraction] of the view on screen, or (when above 0)
 * [minContainerFraction] of the container covered by it.
 */
class ViewGeometry(containerSource: () -> ViewGroup?) {

    @JvmField val containerRef: Lazy<ViewGroup?> = lazy(containerSource)
    @JvmField val containerRect = Rect()
    @JvmField val viewRect = Rect()
    @JvmField val screenRect = Rect()
    @JvmField val viewLocation = IntArray(2)
    @JvmField val containerLocation = IntArray(2)
    @JvmField var minViewFraction: Float = 0f
    @JvmField var minContainerFraction: Float = 0f

    /** The container, or null when it is gone. */
    val container: ViewGroup?
        get() = containerRef.value

    companion object {
        /** [view]'s bounds on screen, into [rect]; [location] is the reused location array. */
        @JvmStatic
        fun computeRect(view: View, location: IntArray, rect: Rect) {
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
