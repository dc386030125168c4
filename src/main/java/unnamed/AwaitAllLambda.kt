package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * With no sources, onAllResults is never called; otherwise it runs each time all sources have
 * values and new ones arrive.
 */
suspend fun <T> CoroutineContextProvider.awaitAllLambda(
    collector: FlowCollector<T>,
    sources: Array<out Flow2<T>>,
    onComplete: () -> Array<T?>?,
    onAllResults: suspend FlowCollector<T>.(Array<T?>) -> Unit
) {
    val size = sources.size
    // Return early for an empty array
    if (size == 0) return

    // Collector of values that is passed to onAllResults and is reused for subsequent emits
    val resultsHolder = arrayOfNulls<Any?>(size)
    // Fill it with uninitialized markers
    resultsHolder.fill(AppUtils2.UNINITIALIZED_MARKER, 0, size)

    // Shared receive channel for all the child coroutines
    val channel = kotlinx.coroutines.channels.Channel<IndexedValue<T>>(size)
    // Shared with every child, one count per source.
    val countDownLatch = AtomicInteger(size)
    for (i in 0 until size) {
        val coroutine =
            awaitAllChild(sources, i, countDownLatch, channel)
        CoroutineLauncher.launch(
            this, null, null, coroutine, 3
        )
    }

    // Run number in which each index was last received
    val seenValuesFlag = ByteArray(size)
    // Starts at 1 so the zero-filled flags never match in the first run.
    var runNumber: Byte = 1
    var countOfUninitialized = size
    while (true) {
        // Suspend until new message is received from any child coroutine
        // `null` is received once the channel is closed
        var result: IndexedValue<T>? = channel.receiveCatching().getOrNull()
        if (result == null) break
        // Drain the values that are already available
        while (result != null) {
            val index = result.index
            val oldValue = resultsHolder[index]
            resultsHolder[index] = result.value

            // Counts a source once, on its first value only; later values do not decrement again.
            if (oldValue === AppUtils2.UNINITIALIZED_MARKER) countOfUninitialized--
            if (seenValuesFlag[index] == runNumber) {
                // Index already received in this run
                break
            } else {
                // A repeated index ends the drain; its newer value is already stored and goes into
                // this run's delivery.
                seenValuesFlag[index] = runNumber
            }

            result = channel.tryReceive().getOrNull()
        }

        // Deliver only once every source has produced a value
        if (countOfUninitialized == 0) {
            // Use the array from onComplete when it provides one
            val onCompleteValue = onComplete.invoke()
            if (onCompleteValue != null) {
                (resultsHolder as Array<T?>).copyInto(onCompleteValue)
                collector.onAllResults(onCompleteValue)
            } else {
                // The same array is passed every time and overwritten by later values, so
                // onAllResults must not keep it.
                collector.onAllResults(resultsHolder as Array<T?>)
            }
        }

        runNumber++
    }
}
