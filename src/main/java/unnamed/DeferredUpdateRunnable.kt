package unnamed

/**
 * Runs an updater's scheduled update. It was kind 13 of AutoScrollRunnable.
 */
class DeferredUpdateRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val updater = this.target as DeferredUpdater
        // Cleared before update() runs, so a request made from here on is not taken as
        // already scheduled.
        updater.updateScheduled = false
        updater.update()
    }
}
