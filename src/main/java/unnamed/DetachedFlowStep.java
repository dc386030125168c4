package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * FlowStep's modes that no file in the start cycle builds (mode 2 only FeedRepository, the community
 * feed's repository outside it; modes 0 and 1 no file), kept unchanged: their collectors
 * (DoorAnimationUseCase kinds 16 and 23, SnackbarDataHolder kind 29) are not declared in those forms.
 * FlowStep keeps mode 3, the discover feed's.
 */
public final class DetachedFlowStep implements Flow {
    public final int mode;
    public final FlowOperator upstream;

    public DetachedFlowStep(FlowOperator flowOperator, int i) {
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
            default:
                throw new IllegalStateException("DetachedFlowStep: no mode " + this.mode);
        }
    }
}
