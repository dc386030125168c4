/*
 * Collects the upstream FlowOperator through an AdTracker collector built with the value 7 around
 * the downstream collector; any mode other than 8 throws IllegalStateException, naming the mode.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ActionStep implements kotlinx.coroutines.flow.Flow {
    public final int mode;
    public final FlowOperator upstream;

    public ActionStep(FlowOperator flowOperator, int i) {
        this.mode = i;
        this.upstream = flowOperator;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object result;
        // Mode 8 (UiViewModel's address screen state) is the one the app builds here.
        switch (this.mode) {
            case 8:
                result = this.upstream.collect(new AdTracker(flowCollector, 7), continuation);
                // The COROUTINE_SUSPENDED marker must be passed back so the caller knows the
                // coroutine paused; any other upstream result becomes Unit, because collect yields
                // no value.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            // The other modes stand in DetachedActionStep.
            default:
                throw new IllegalStateException("ActionStep: no mode " + this.mode);
        }
    }
}
