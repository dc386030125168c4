/*
 * Resumption state for CancellationHandlerHost.awaitResult; on resume it re-enters that method on
 * its owner and adapts the value it returns.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CancellationHandlerHost owner;

    public AwaitResultContinuation(CancellationHandlerHost owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object res = this.owner.awaitResult(null, 0, 0L, this);
        // The suspended marker passes through unwrapped so the caller keeps waiting; any finished
        // value is wrapped in a ValueWrapper2.
        return (res == CoroutineSingletons.COROUTINE_SUSPENDED) ? res : new ValueWrapper2(res);
    }
}
