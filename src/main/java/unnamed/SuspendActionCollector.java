/*
 * Flow that wraps an upstream flow. On collect it passes upstream values to the downstream
 * collector through a wrapper chosen by index: CaseDispatcher kinds 14, 15 and 22 for indexes 0 to
 * 2, and DispatchingCollector kind 17 for index 3 and kind 18 for any other index.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendActionCollector implements kotlinx.coroutines.flow.Flow {
    public final int index;
    public final kotlinx.coroutines.flow.Flow flow;

    public SuspendActionCollector(kotlinx.coroutines.flow.Flow callbackFlowBuilder, int i) {
        this.index = i;
        this.flow = callbackFlowBuilder;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        // Each branch returns COROUTINE_SUSPENDED when the upstream collect suspends, so the
        // caller resumes later. Otherwise collection has finished and Unit is returned, as a
        // completed suspending collect requires.
        int i = this.index;
        kotlinx.coroutines.flow.Flow callbackFlowBuilder = this.flow;
        switch (i) {
            case 0: {
                Object result = callbackFlowBuilder.collect(new CaseDispatcher(collector, 14), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = callbackFlowBuilder.collect(new CaseDispatcher(collector, 15), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = callbackFlowBuilder.collect(new CaseDispatcher(collector, 22), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 3: {
                Object result = callbackFlowBuilder.collect(new DispatchingCollector(collector, 17), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result = callbackFlowBuilder.collect(new DispatchingCollector(collector, 18), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
