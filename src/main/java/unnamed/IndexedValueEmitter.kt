package unnamed

import kotlin.collections.IndexedValue

/** Emitter that wraps the emitted value with the source index, forwards it to the channel and then yields. */
class IndexedValueEmitter<T>(
    private val channel: CancellationHandlerHost,
    private val index: Int
) : FlowCollector<T> {
    /**
     * The index tells the receiver which source sent the value; yielding lets other producers run.
     */
    override suspend fun emit(value: T) {
        channel.send(IndexedValue(index, value))
        yieldControl()
    }
}
