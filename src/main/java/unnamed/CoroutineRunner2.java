/*
 * Builds a coroutine from function2, with this handler as both receiver and completion, and starts
 * it only when runBlock runs. runBlock resumes the intercepted continuation with Unit through
 * dispatch. On failure it unwraps a DispatchException to its cause, completes this handler with
 * that failure and rethrows it.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DispatchException;

public final class CoroutineRunner2 extends SuspendingHandler {
    public final Continuation continuation;

    public CoroutineRunner2(CoroutineContext coroutineContext, Function2 function2) {
        super(coroutineContext, false);
        // The coroutine is only created here; it does not run until runBlock.
        this.continuation = CoroutineIntrinsics.createCoroutine(function2, this, this);
    }

    @Override
    public final void runBlock() {
        try {
            Continuation continuation = this.continuation;
            try {
                Continuation intercepted = CoroutineIntrinsics.intercept(continuation);
                Result.Companion companion = Result.Companion;
                DispatchedResumption.resumeWithDispatch(Unit.INSTANCE, intercepted);
            } catch (Throwable e) {
                Throwable cause = e;
                if (cause instanceof DispatchException) {
                    // A DispatchException carries the real cause in field a, and that cause is
                    // what gets recorded and thrown.
                    cause = ((DispatchException) cause).a;
                }
                Result.Companion companion2 = Result.Companion;
                // Completes this handler with the failure before rethrowing, so its result holds
                // the error.
                resumeWith(ResultKt.createFailure(cause));
                throw cause;
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked lets a checked throwable leave runBlock, which declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the same throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
