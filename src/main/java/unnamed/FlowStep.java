package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Same pattern as ActionStep. The mode selects the collector wrapped around the downstream one.
 * Modes 0 to 2, which no file in the start cycle builds, stand in DetachedFlowStep.
 */
public final class FlowStep implements Flow {
    public final int mode;
    public final FlowOperator upstream;

    public FlowStep(FlowOperator flowOperator, int mode) {
        this.mode = mode;
        this.upstream = flowOperator;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result;
        switch (this.mode) {
            // Mode 3 and every other unlisted value, negatives included, use this wrapper: the
            // discover feed's story lists (FeedViewModel), a null one (no stage day yet) dropped.
            default:
                result = this.upstream.collect(new FlowStep2(flowCollector, 0), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }
}
