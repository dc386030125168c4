/*
 * Folds each incoming flow value into a shared accumulator, stores the result, then emits it
 * downstream, so each emission reflects every value so far.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ScanCollector(
    private val accumulator: Ref.ObjectRef<Any?>,
    private val transform: suspend (Any?, Any?) -> Any?,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        accumulator.element = transform(accumulator.element, value)
        downstream.emit(accumulator.element)
    }
}
