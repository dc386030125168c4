package unnamed

/**
 * Restores an activity's saved screen orientation. It was kind 6 of AutoScrollRunnable.
 */
class OrientationRestoreRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val lock = this.target as OrientationLock
        lock.targetActivity.setRequestedOrientation(lock.savedOrientation)
    }
}
