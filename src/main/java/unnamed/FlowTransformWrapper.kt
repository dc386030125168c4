@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Flow that collects [source] through one of several wrapping collectors, chosen by [variant].
 */
internal class FlowTransformWrapper(
    private val source: Flow2<Any?>,
    private val variant: Int
) : Flow2<Any?> {

    /**
     * variant selects both the collector type and its numeric argument. Any value outside 0..28,
     * including negatives, maps growth tracker entity rows to GrowthRecords.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (variant) {
            0 -> source.collect(DelegatingCollector(collector, 4))
            1 -> source.collect(DelegatingCollector(collector, 7))
            2 -> source.collect(DelegatingCollector(collector, 9))
            3 -> source.collect(DelegatingCollector(collector, 13))
            4 -> source.collect(DelegatingCollector(collector, 19))
            5 -> source.collect(DelegatingCollector(collector, 20))
            6 -> source.collect(DelegatingCollector(collector, 21))
            7 -> source.collect(DelegatingCollector(collector, 25))
            8 -> source.collect(DelegatingCollector(collector, 0))
            9 -> source.collect(DelegatingCollector(collector, 1))
            10 -> source.collect(DelegatingCollector(collector, 3))
            11 -> source.collect(DelegatingCollector(collector, 4))
            12 -> source.collect(DelegatingCollector(collector, 6))
            13 -> source.collect(DelegatingCollector(collector, 10))
            14 -> source.collect(DelegatingCollector(collector, 11))
            15 -> source.collect(DelegatingCollector(collector, 12))
            16 -> source.collect(DelegatingCollector(collector, 13))
            17 -> source.collect(DelegatingCollector(collector, 19))
            18 -> source.collect(DelegatingCollector(collector, 20))
            19 -> source.collect(DelegatingCollector(collector, 21))
            20 -> source.collect(DelegatingCollector(collector, 22))
            21 -> source.collect(DelegatingCollector(collector, 23))
            22 -> source.collect(DelegatingCollector(collector, 24))
            23 -> source.collect(DelegatingCollector(collector, 25))
            24 -> source.collect(DelegatingCollector(collector, 26))
            25 -> {
                // The collector aborts collection itself; only an abort carrying our own marker is swallowed
                val ownershipMarker = Any()
                // consumed is shared with CountingCollector and is not read again here.
                val consumed = Ref.IntRef()
                // Normal completion and our own abort both end collection without an error.
                try {
                    source.collect(CountingCollector(consumed, collector, ownershipMarker))
                } catch (e: AbortFlowException) {
                    // An abort owned by another operator must keep propagating so that operator
                    // can end its own collection.
                    if (e.owner !== ownershipMarker) {
                        throw e
                    }
                }
            }
            26 -> source.collect(RelayCollector(collector, 0))
            // The growth tracker's record queries: the month's record dates as a set (27), the
            // day's entity rows as GrowthRecords (29, below).
            27 -> source.collect(FlowStep2(collector, 1))
            28 -> source.collect(RelayCollector(collector, 2))
            else -> source.collect(FlowStep2(collector, 2))
        }
    }
}
