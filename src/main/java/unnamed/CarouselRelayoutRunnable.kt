package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * material carousel: relayout after the carousel's size changed, split from CaseRunnable by role.
 * The carousel's layout manager (material 1.9+, not served here) is a RecyclerView.LayoutManager,
 * whose requestLayout this calls.
 */
class CarouselRelayoutRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            8 -> {
                (target as RecyclerView.LayoutManager).requestLayout()
                return
            }
        }
    }
}
