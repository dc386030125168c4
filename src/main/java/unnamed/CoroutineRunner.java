/*
 * Starts a suspending lambda as a coroutine by creating it with the given receiver and completion
 * continuation, intercepting it, and resuming it with Unit through a dispatching resume. If any
 * step throws, the completion continuation is resumed with that failure, and the throwable is then
 * rethrown unchecked to the caller.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineRunner {
    public static final void runCoroutine(Function2 function2, Object obj, Continuation continuation) {
        try {
            try {
                Continuation intercept = CoroutineIntrinsics.intercept(CoroutineIntrinsics.createCoroutine(function2, obj, continuation));
                Result.Companion companion = Result.Companion;
                DispatchedResumption.resumeWithDispatch(Unit.INSTANCE, intercept);
                return;
            } catch (Throwable th) {
                Throwable cause = th;
                if (cause instanceof DispatchException) {
                    // A DispatchException is replaced by the value in its a field, so both the
                    // continuation and the caller get that value rather than the wrapper.
                    cause = ((DispatchException) cause).a;
                }
                Result.Companion companion2 = Result.Companion;
                continuation.resumeWith(ResultKt.createFailure(cause));
                throw cause;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
