/*
 * Fetches a count, writes the key to the collector, then optionally dispatches an event carrying
 * both.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CollectWithCounter(
    private val resultCounter: Ref.IntRef, private val coutner: ConnectionSource,
    private val key: Any?, private val notify: Boolean
) {
    suspend fun invokeSuspend(collector: Collector) {
        resultCounter.element = coutner.countSource().fetch()
        collector.writeToFile(key)
        if (notify) {
            // The count in the event was fetched before the write, and a null key hashes to 0.
            coutner.owner.dispatch(Event(key, key.hashCode(), (resultCounter.element)))
        }
    }
}
