/*
 * Flow that collects its source through a TransformCollector and gives it the downstream
 * collector.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class TransformingFlow<T, R>(
    private val source: Flow<T>,
    private val transform: suspend (T) -> R?
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        val resultRef = Ref.ObjectRef<Any?>()
        // Seeded with a marker rather than null before any value arrives.
        resultRef.element = AppUtils2.NULL_MARKER
        val transformCollector = TransformCollector(this, resultRef, collector)
        source.collect(transformCollector)
    }

}
