package unnamed

import androidx.leanback.widget.GridLayoutManager

/**
 * Requests a layout pass of a leanback grid. It was kind 14 of AutoScrollRunnable.
 */
class GridRelayoutRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        (this.target as GridLayoutManager).requestLayout()
    }
}
