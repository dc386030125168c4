package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class StateGate extends AbstractSlot {

    public final AtomicReference state = new AtomicReference<>(null);

    @Override
    public final boolean tryAcquire(SlotOwner owner) {
        MutableState flow = (MutableState) owner;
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
        MutableState flow = (MutableState) owner;
        this.state.set(null);
        return MiscHelpers.EMPTY_CONTINUATIONS;
    }
}
