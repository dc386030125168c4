package unnamed

import java.lang.ref.ReferenceQueue

/**
 * Drains the cleared keys of a weak-key dictionary from its reference queue. It was kind 0 of AutoScrollRunnable.
 */
class ReferenceQueueDrainRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        // Drains cleared references from the queue
        val dictionary = this.target as WeakKeyDictionary
        while (true) {
            try {
                // remove() blocks until a reference is enqueued, so this thread waits
                // instead of polling.
                while (true) {
                    dictionary.removeReference(
                        (dictionary.referenceQueue as ReferenceQueue<*>).remove() as KeyReference
                    )
                }
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                return
            }
        }
    }
}
