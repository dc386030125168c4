/*
 * A function object that builds a new RecordsTracker on each call; FACTORY is a shared instance.
 */
package unnamed

class RecordsTrackerFactory : () -> RecordsTracker {
    override
    operator fun invoke() = RecordsTracker(0)
    companion object {
        @JvmField
        val FACTORY = RecordsTrackerFactory()
    }
}
