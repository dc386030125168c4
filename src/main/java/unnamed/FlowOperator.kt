package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.combine

/**
 * kind selects the operator; first, second and extra are cast differently for each kind.
 */
class FlowOperator(val first: Any?, val kind: Int, val second: Any?, val extra: Any?) : Flow2<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (first as HotFlow).collect(MappingCollector(collector, 0, second as MapperContext, extra as MapperState))
            }
            1 -> {
                // Emits the initial value, then collects the second flow with a shared accumulator
                val accumulator = Ref.ObjectRef<Any?>()
                // The accumulator starts at first and is shared with ScanCollector.
                accumulator.element = first
                collector.emit(first)
                @Suppress("UNCHECKED_CAST")
                val transform = extra as suspend (Any?, Any?) -> Any?
                (second as Flow2<Any?>).collect(ScanCollector(accumulator, transform, collector))
            }
            2 -> {
                // Kind 2 combines the two flows (the coroutines library's combine), with extra, a
                // compiled suspend lambda (a, b, continuation), as the transform.
                @Suppress("UNCHECKED_CAST")
                val transform = extra as Function3<Any?, Any?, Continuation<Any?>, Any?>
                combine(first as Flow2<Any?>, second as Flow2<Any?>) { a, b ->
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> transform.invoke(a, b, continuation) }
                }.collect(collector)
            }
            3 -> {
                (first as ObservableSource).collect(MappingCollector(collector, 1, second as ItemContext, extra as UserChild))
            }
            else -> (first as Flow2<Any?>).collect(MappingCollector(collector, 5, second as TransformConfig, extra as TransformState))
        }
    }
}
