package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * ActionStep's modes that no file of the start closure builds (0 to 7, 9 and the default; only
 * AppViewModel4, outside it, builds mode 7), kept apart, unchanged, so that they may stay out of the
 * build: their collectors (SurveyCacheStorage, Logger's collector kinds, AdTracker's kinds 8 and 9)
 * no file declares. ActionStep keeps mode 8 (UiViewModel).
 *
 * Wraps the upstream flow. The mode picks which collector is placed between the upstream and the
 * given collector; the upstream is collected once per collect call.
 */
public final class DetachedActionStep implements kotlinx.coroutines.flow.Flow {
    public final int mode;
    public final FlowOperator upstream;

    public DetachedActionStep(FlowOperator flowOperator, int i) {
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
