package unnamed

/**
 * Marks a writer writable and emits its drain event. It was kind 24 of AutoScrollRunnable.
 */
class DrainRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val drainer = this.target as Drainer
        drainer.writable = true
        drainer.emit("drain")
    }
}
