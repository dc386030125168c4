package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Wraps the upstream flow. The mode picks which collector is placed between the upstream and the
 * given collector; the upstream is collected once per collect call.
 */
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
        // Only modes 0 to 9 are listed. Any other value, including negatives, falls through to the
        // default wrapper.
        switch (this.mode) {
            case 0:
                result = this.upstream.collect(new DoorAnimationUseCase(flowCollector, 0), continuation);
                // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends. Any
                // completed result is reported as Unit, so the upstream's own return value never
                // reaches the caller.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                result = this.upstream.collect(new DoorAnimationUseCase(flowCollector, 27), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 2:
                result = this.upstream.collect(new SurveyCacheStorage(flowCollector, 8), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 3:
                result = this.upstream.collect(new Logger(flowCollector, 17), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 4:
                result = this.upstream.collect(new Logger(flowCollector, 18), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 5:
                result = this.upstream.collect(new Logger(flowCollector, 19), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 6:
                result = this.upstream.collect(new Logger(flowCollector, 20), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 7:
                result = this.upstream.collect(new Logger(flowCollector, 21), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 8:
                result = this.upstream.collect(new AdTracker(flowCollector, 7), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 9:
                result = this.upstream.collect(new AdTracker(flowCollector, 8), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            // The default case also serves as mode 10 and above. A new mode added above it changes
            // what those values do.
            default:
                result = this.upstream.collect(new AdTracker(flowCollector, 9), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }
}
