/*
 * A Flow that collects the wrapped FlowOperator2 through a collector wrapper chosen by step,
 * passing each wrapper the downstream collector and a fixed number. Steps 0 and 1 use
 * BabyNamesGameRepository, steps 2 to 6 use NotificationSettingsUseCase, and any other value uses
 * DispatchingCollector. The step is fixed at construction, so one instance always uses the same
 * wrapper.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StepRunnerCollector implements kotlinx.coroutines.flow.Flow {
    /**
     * Values outside 0 to 6, including negative ones, fall to the DispatchingCollector branch.
     */
    public final int step;
    public final FlowOperator2 flow;

    public StepRunnerCollector(FlowOperator2 flowOperator2, int step) {
        this.step = step;
        this.flow = flowOperator2;
    }

    @Override
    public final Object collect(tx3 flowCollector, Continuation continuation) {
        Object collect;
        int i = this.step;
        FlowOperator2 flowOperator2 = this.flow;
        switch (i) {
            case 0:
                collect = flowOperator2.collect(new BabyNamesGameRepository(flowCollector, 17), continuation);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends and is resumed
                // later. Any other result means collection finished, and the method then reports
                // Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                return collect;
            case 1:
                // Step 1 uses the same class as step 0 but passes 28 instead of 17, so the two
                // steps can still differ.
                collect = flowOperator2.collect(new BabyNamesGameRepository(flowCollector, 28), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                return collect;
            case 2:
                collect = flowOperator2.collect(new NotificationSettingsUseCase(flowCollector, 22), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                return collect;
            case 3:
                collect = flowOperator2.collect(new NotificationSettingsUseCase(flowCollector, 23), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                return collect;
            case 4:
                collect = flowOperator2.collect(new NotificationSettingsUseCase(flowCollector, 24), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                return collect;
            case 5:
                collect = flowOperator2.collect(new NotificationSettingsUseCase(flowCollector, 25), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                return collect;
            case 6:
                collect = flowOperator2.collect(new NotificationSettingsUseCase(flowCollector, 26), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                return collect;
            default:
                collect = flowOperator2.collect(new DispatchingCollector(flowCollector, 19), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                return collect;
        }
        // A collection that completes without suspending always yields Unit, whatever the upstream
        // collect returned.
        return Unit.INSTANCE;
    }
}
