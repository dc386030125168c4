package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Same pattern as ActionStep. The mode selects the collector wrapped around the downstream one;
 * modes 0 to 2 are listed.
 */
public final class FlowStep implements Flow {
    public final int mode;
    public final FlowOperator upstream;

    public FlowStep(FlowOperator flowOperator, int i) {
        this.mode = i;
        this.upstream = flowOperator;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result;
        switch (this.mode) {
            case 0:
                result = this.upstream.collect(new DoorAnimationUseCase(flowCollector, 16), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                result = this.upstream.collect(new DoorAnimationUseCase(flowCollector, 23), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 2:
                result = this.upstream.collect(new SnackbarDataHolder(flowCollector, 29), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            // Mode 3 and every other unlisted value, negatives included, use this wrapper.
            default:
                result = this.upstream.collect(new Logger(flowCollector, 28), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }
}
