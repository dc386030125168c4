package unnamed

/**
 * Performs a deferred action. It was kind 21 of AutoScrollRunnable.
 */
class DeferredActionRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        (this.target as DeferredAction).invoke()
    }
}
