/*
 * Static helpers for coroutine scopes, all working through the job stored under JobKey.INSTANCE in
 * a context. createCoroutineScope wraps a context in a scope and adds an element when no job is
 * present. cancelScope and isScopeActive look up that job and act on it. runInScope runs a block
 * in a child scope tied to the caller's continuation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineScopesKt {
    public static final ContextCoroutineScope createCoroutineScope(CoroutineContext context) {
        // A context without a job entry gets the CommonUtils.createBuilder() element added before
        // wrapping; a context that already has a job is used as is.
        return new ContextCoroutineScope(context.get(JobKey.INSTANCE) == null ? context.plus(CommonUtils.createBuilder()) : context);
    }

    public static final void cancelScope(CoroutineContextProvider coroutineContextProvider, CancellationException cancellationException) {
        CoroutineJob coroutineJob = (CoroutineJob) coroutineContextProvider.getCoroutineContext().get(JobKey.INSTANCE);
        if (coroutineJob != null) {
            coroutineJob.cancel(cancellationException);
        } else {
            // A scope whose context has no job cannot be cancelled, so this throws an
            // illegal-state error instead of silently doing nothing.
            FunctionAdapter3.throwIllegalState(coroutineContextProvider, "Scope cannot be cancelled because it does not have a job: ");
        }
    }

    public static final Object runInScope(Function2 function2, Continuation continuation) {
        ScopedCoroutine scopedCoroutine = new ScopedCoroutine(continuation, continuation.getContext());
        // The block starts undispatched on the caller's thread inside a ScopedCoroutine built from
        // the caller's continuation and context; whatever startUndispatchedOrReturn gives back is
        // returned unchanged.
        Object m = CoroutineLauncher.startUndispatchedOrReturn(scopedCoroutine, true, scopedCoroutine, function2);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return m;
    }

    public static final boolean isScopeActive(CoroutineContextProvider coroutineContextProvider) {
        CoroutineJob coroutineJob = (CoroutineJob) coroutineContextProvider.getCoroutineContext().get(JobKey.INSTANCE);
        // A context with no job counts as active, so this returns false only for a job that exists
        // and is no longer active.
        return coroutineJob != null ? coroutineJob.isActive() : true;
    }
}
