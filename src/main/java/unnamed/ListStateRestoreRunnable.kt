package unnamed

/**
 * Restores a recycler view layout manager's saved state. It was kind 26 of AutoScrollRunnable.
 */
class ListStateRestoreRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val restorer = this.target as ListStateRestorer
        restorer.recyclerView.layoutManager?.onRestoreInstanceState(restorer.savedState)
    }
}
