/*
 * For each emitted value, this first cancels the job started for the previous value and waits for
 * it to finish. It then launches a new job with the UNDISPATCHED start, running block with the
 * downstream collector and the value. The new job is stored in jobRef for the next emission.
 */
package unnamed

import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlin.jvm.internal.Ref

class ChildCancelFlowCollector(
    private val jobRef: Ref.ObjectRef<CoroutineJob?>,
    private val scope: CoroutineContextProvider,
    private val block: BlockHolder,
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        jobRef.element?.let { prev ->
            prev.cancel(ChildCancelledException())
            prev.join()
        }
        val job = CoroutineLauncher.launch(
            scope,
            null,
            CoroutineStart.UNDISPATCHED,
            SuspendWorkLambda(block, collector, value, null, 9),
            1
        )
        jobRef.element = job
    }
}
