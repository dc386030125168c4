package unnamed

import androidx.datastore.core.CorruptionException
import kotlin.jvm.internal.Ref

private suspend fun updateCounter(
    keyHolder: Ref.ObjectRef<Any?>,
    cache: ConnectionSource,
    counter: Ref.IntRef
) {
    try {
        var ref: Ref.ObjectRef<Any?> = keyHolder
        // The value is held before loading, so the corruption handler can write it back.
        ref.element = cache.awaitElement()
        counter.element = cache.getFlow().load()
    } catch (e: CorruptionException) {
        // Corrupted data: write the held value back and take the count from that write
        counter.element = cache.updateCount(keyHolder.element, true)
    }
}
