package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * One listener serves several screens: type picks the behavior and the class that target is cast
 * to, and a wrong pairing throws. (Kind 0 is the search screen's SearchResultsScrollListener and
 * kind 5 the stage-details tabs' StageDetailsScrollListener; kinds 1 and 4 were RecyclerView's own
 * FastScroller and the video player's playlist view, whose libraries keep their own listeners.)
 */
class ScrollListenerAdapter(
    private val target: Any?,
    private val type: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            3 -> {
                val fragment = target as LoyaltyMyPointsFragment
                // Only state 1 (dragging) hides an open popup.
                if (newState != 1) return

                val popupWindow = fragment.popupWindow
                if (popupWindow != null && popupWindow.isShowing) {
                    fragment.viewModel.hidePopup()
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            2 -> {
                // The target is the screen's scroll callback, a function of no arguments.
                @Suppress("UNCHECKED_CAST")
                val callback = target as () -> Any?
                callback.invoke()
            }

            else -> super.onScrolled(recyclerView, dx, dy)
        }
    }
}
