package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.combine

/**
 * kind selects the operator; first, second and extra are cast differently for each kind: 1 is a
 * scan (first the initial value, second the flow, extra the accumulator), 2 a combine of first and
 * second with extra as the transform; callers build only these two. The mapping kinds that no caller
 * builds stand in FeatureMappingFlow, outside the start cycle.
 */
class FlowOperator(val first: Any?, val kind: Int, val second: Any?, val extra: Any?) : Flow2<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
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
            else -> {
                // Kind 2 combines the two flows (the coroutines library's combine), with extra, a
                // compiled suspend lambda (a, b, continuation), as the transform.
                @Suppress("UNCHECKED_CAST")
                val transform = extra as Function3<Any?, Any?, Continuation<Any?>, Any?>
                combine(first as Flow2<Any?>, second as Flow2<Any?>) { a, b ->
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> transform.invoke(a, b, continuation) }
                }.collect(collector)
            }
        }
    }
}
