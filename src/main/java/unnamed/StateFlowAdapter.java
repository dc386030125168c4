/*
 * Exposes a StateHolder as a fusable flow: collection and value reads go to the delegate, and fuse
 * decides whether the adapter can serve a requested buffer as is.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class StateFlowAdapter implements ValueProvider, FlowMarker, FusableFlow {
    public final StateHolder delegate;

    public StateFlowAdapter(StateHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        // Collection and value both treat the delegate as MutableStateFlow; any other StateHolder
        // throws ClassCastException.
        return ((MutableStateFlow) (Object) this.delegate).a(collector, continuation);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow fuse(CoroutineContext context,
                            int defaultCapacity,
                            BufferOverflow onBufferOverflow) {
        boolean proceed = true;

        // Only capacities 0, 1 and -2 keep proceed true, and -1 fails because only -2 is excepted.
        // For example, capacity 1 with DROP_OLDEST returns this adapter, while capacity 5 or
        // another overflow policy wraps it through CommonUtils2.asChannelFlow.
        if ((defaultCapacity < 0 || defaultCapacity >= 2) && defaultCapacity != -2) {
            proceed = false;
        }

        if (proceed) {
            if (onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                return this;
            }
        }

        return CommonUtils2.asChannelFlow(this, context, defaultCapacity, onBufferOverflow);
    }

    @Override
    public final Object getValue() {
        return ((MutableStateFlow) (Object) this.delegate).getValue();
    }
}
