/*
 * One slot for a state flow's collectors, marked taken by storing a non-null state and freed by
 * resetting it to null.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class StateGate extends AbstractSlot {

    /**
     * Null means free; tryAcquire stores STATE_NONE and drainContinuations clears it again.
     */
    public final AtomicReference state = new AtomicReference<>(null);

    @Override
    public final boolean tryAcquire(SlotOwner owner) {
        MutableStateFlow flow = (MutableStateFlow) owner;
        AtomicReference state = this.state;
        // The slot can only be taken while it holds no state
        if (state.get() != null) {
            return false;
        }
        state.set(AppUtils7.STATE_NONE);
        return true;
    }

    @Override
    public final Continuation[] drainContinuations(SlotOwner owner) {
        MutableStateFlow flow = (MutableStateFlow) owner;
        // Frees the slot and reports that no continuations are waiting.
        this.state.set(null);
        return MiscHelpers.EMPTY_CONTINUATIONS;
    }
}
