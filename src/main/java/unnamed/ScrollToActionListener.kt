package unnamed

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the loyalty "my points" list, once its rows are laid out, to the reward action of
 * [type] (the rows carry their action type's name as tag), then stops listening.
 */
class ScrollToActionListener(
    private val fragment: LoyaltyMyPointsFragment,
    private val recyclerView: RecyclerView,
    private val type: FeatureType,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!fragment.isAdded) return
        val row = recyclerView.findViewWithTag<View>(type.name) ?: return
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rowTop = IntArray(2).also { row.getLocationInWindow(it) }[1]
        val listTop = IntArray(2).also { recyclerView.getLocationInWindow(it) }[1]
        recyclerView.smoothScrollBy(0, rowTop - listTop)
    }
}
