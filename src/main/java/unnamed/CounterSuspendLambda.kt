package unnamed

import androidx.datastore.core.NativeSharedCounter

/**
 * Mode 0 reads the shared counter of [owner]; any other mode increments it and
 * returns the new value.
 */
class CounterSuspendLambda(
    val owner: CounterOwner,
    val mode: Int,
) : suspend (SuspendScope) -> Int {
    override suspend fun invoke(scope: SuspendScope): Int {
        // The counter handle is read from owner on every call, so both modes act on the handle
        // current at invocation time.
        val counter: NativeSharedCounter = CounterHandle.nativeSharedCounter
        return when (mode) {
            0 -> counter.nativeGetCounterValue(owner.counterHandle.value.value)
            else -> counter.nativeIncrementAndGetCounterValue(owner.counterHandle.value.value)
        }
    }
}
