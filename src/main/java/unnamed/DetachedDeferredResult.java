package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function0;

/**
 * Kinds of DeferredResult that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedDeferredResult implements Function0 {
    public final int kind;
    public final Object payload;

    public DetachedDeferredResult(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        switch (this.kind) {
            // Logs, then resumes the waiting continuation with Unit.
            case 3:
                Logger2.log("UpdateOperationLogOutGermanyUser", null, LogChannel.UPDATE_OPERATIONS);
                SafeContinuation continuation = (SafeContinuation) payload;
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("DetachedDeferredResult: no kind " + kind);
        }
    }
}
