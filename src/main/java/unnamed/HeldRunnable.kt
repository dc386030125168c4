package unnamed

/**
 * Runs the runnable a holder keeps. It was kind 25 of AutoScrollRunnable.
 */
class HeldRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        ((this.target as RunnableHolder).runnable as AutoScrollRunnable).run()
    }
}
