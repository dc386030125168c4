package unnamed

/**
 * Clears a list view's pending hover resolution and refreshes its drawable state. It was kind 8 of AutoScrollRunnable.
 */
class HoverResolveRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val listView = this.target as ScrollableListView
        listView.resolveHoverRunnable = null
        listView.drawableStateChanged()
    }
}
