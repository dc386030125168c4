/*
 * Collects the upstream flow through a wrapper around the downstream collector, chosen by variant:
 * 0 uses FlowStep2 built with 21, 1 uses DispatchingCollector built with 5, and any other value
 * uses DispatchingCollector built with 10.
 */
package unnamed;


import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Collects the upstream flow through a collector wrapper chosen by {@code variant}. */
public final class CollectorAdapter implements Flow {
    public final int variant;
    public final Flow upstream;

    public CollectorAdapter(Flow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (variant) {
            case 0: {
                Object any = upstream.collect(new FlowStep2(flowCollector, 21), continuation);
                // A suspended collect returns the suspension marker to the caller. Any other
                // result becomes Unit, so the value only signals completion.
                return any != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : any;
            }
            case 1: {
                Object any = upstream.collect(new DispatchingCollector(flowCollector, 5), continuation);
                return any != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : any;
            }
            default: {
                Object any = upstream.collect(new DispatchingCollector(flowCollector, 10), continuation);
                return any != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : any;
            }
        }
    }
}
