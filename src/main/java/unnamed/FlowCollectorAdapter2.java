/*
 * Adapts a SuspendingConverter into a flow collector by passing each emitted value to
 * convertSuspending. A COROUTINE_SUSPENDED result is returned as is, so the caller suspends. Any
 * other result is dropped and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorAdapter2 implements kotlinx.coroutines.flow.FlowCollector {
    public final SuspendingConverter delegate;

    public FlowCollectorAdapter2(TargetView targetView) {
        this.delegate = targetView;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object convertSuspending = this.delegate.convertSuspending(obj, continuation);
        return convertSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? convertSuspending : Unit.INSTANCE;
    }
}
