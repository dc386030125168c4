/*
 * Adapts a state flow: each collect wraps the downstream collector in a SetMembershipCollector
 * tied to the shared NotificationType and collects the upstream through it. The kind picks the
 * wrapper variant, so one class serves four behaviours.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateCollector implements kotlinx.coroutines.flow.Flow {

    /**
     * Values 0, 1 and 2 pass through unchanged; any other value, say 7, yields variant 3.
     */
    public final int kind;
    public final kotlinx.coroutines.flow.Flow upstream;
    /**
     * The same object is handed to every collector this flow creates, across repeated collections.
     */
    public final NotificationType state;

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Returns COROUTINE_SUSPENDED unchanged so the caller suspends; any other result
                // of the upstream collect is reported as Unit.
                Object collect = this.upstream.collect(new SetMembershipCollector(flowCollector, this.state, 0), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new SetMembershipCollector(flowCollector, this.state, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new SetMembershipCollector(flowCollector, this.state, 2), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            default:
                Object collect4 = this.upstream.collect(new SetMembershipCollector(flowCollector, this.state, 3), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
        }
    }

    /**
     * The upstream is a MutableStateFlow, and kind selects the collector variant above.
     */
    public StateCollector(MutableStateFlow mutableState, NotificationType notificationType, int i) {
        this.kind = i;
        this.upstream = mutableState;
        this.state = notificationType;
    }
}
