package unnamed

import kotlin.jvm.internal.Ref

class FlowEmitLambda(
    val collector: EmitCollector,
    val outputRef: Ref.ObjectRef<Any?>
) {
    suspend operator fun invoke(value: ReceiveResult): Any? {
        val data = value.holder
        // Failed results never overwrite the stored value, so the last real value survives until
        // close.
        if (data !is FailedResult) {
            outputRef.element = data
        }
        if (data is FailedResult) {
            (data as? ClosedResult)?.cause?.let { throw it }
            // On normal close, emit the last stored value once, then mark the output as done
            val last = outputRef.element
            if (last != null) {
                // NULL_MARKER stands for an emitted null, because a null element here means
                // nothing was stored.
                collector.emit(if (last !== AppUtils2.NULL_MARKER) last else null)
            }
            outputRef.element = AppUtils2.DONE_MARKER
        }
        return Unit
    }
}
