/*
 * Flow that combines an array of upstream flows into one collector through CalendarUtils.combine;
 * kind picks the array supplier and CombineTransform variant used (0, 1 or any other). Each branch
 * returns COROUTINE_SUSPENDED unchanged so the caller suspends, and returns Unit when combining
 * finished without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCollector implements Flow2 {
    public final Flow2[] flows;
    public final int kind;

    public SuspendingCollector(Flow2[] flow2Arr, int i) {
        this.kind = i;
        this.flows = flow2Arr;
    }

    @Override // unnamed.Flow2
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow2[] flow2Arr = this.flows;
        switch (this.kind) {
            case 0:
                Object result = CalendarUtils.combine(flowCollector, continuation, new FlowArraySupplier(flow2Arr, 1), new CombineTransform(3, null, 0), flow2Arr);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                Object result2 = CalendarUtils.combine(flowCollector, continuation, new FlowArraySupplier(flow2Arr, 2), new CombineTransform(3, null, 1), flow2Arr);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            default:
                // The default branch supplies arrays through DeferredResult instead of
                // FlowArraySupplier.
                Object result3 = CalendarUtils.combine(flowCollector, continuation, new DeferredResult(flow2Arr, 4), new CombineTransform(3, null, 2), flow2Arr);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
        }
    }
}
