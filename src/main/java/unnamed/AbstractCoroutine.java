/*
 * Base for a coroutine that is both a continuation and a job node. It links itself under the
 * parent job found in its context, then turns each value given to resumeWith into a completion
 * state. When the job finishes, onCompletionInternal sends a CompletedExceptionally state to
 * onCancelled and any other state to onSuccess, both empty hooks for subclasses.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletionHandlerException;

public abstract class AbstractCoroutine extends ChildNodeHandle implements Continuation, CoroutineContextProvider {
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext coroutineContext, boolean z) {
        super(z);
        // The parent is looked up in the caller's context before this.context exists; a context
        // with no job element gives null here.
        initParentJob((CoroutineJob) coroutineContext.get(JobKey.INSTANCE));
        // Adding this coroutine to the context lets getContext and getCoroutineContext hand out a
        // context that carries it.
        this.context = coroutineContext.plus(this);
    }

    @Override
    public final void handleOnCompletionException(CompletionHandlerException completionHandlerException) {
        CoroutineExceptions.handle(completionHandlerException, this.context);
    }

    public void onCancelled(Throwable th, boolean z) {
    }

    @Override
    public final void onCompletionInternal(Object obj) {
        if (obj instanceof CompletedExceptionally) {
            CompletedExceptionally completedExceptionally = (CompletedExceptionally) obj;
            // The handled flag is read through its atomic updater, and only the value 1 counts as
            // handled.
            onCancelled(completedExceptionally.cause, CompletedExceptionally.HANDLED_UPDATER.get(completedExceptionally) == 1);
        } else {
            onSuccess(obj);
        }
    }

    @Override
    public final String nameString() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    public void onSuccess(Object obj) {
    }

    @Override // kotlin.coroutines.Continuation
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override // kotlin.coroutines.Continuation
    public final void resumeWith(Object obj) {
        // A non-null throwable from Result.a marks a failed resume; it becomes an unhandled
        // CompletedExceptionally, so onCancelled later gets false for it.
        Throwable exception = Result.a(obj);
        if (exception != null) {
            obj = new CompletedExceptionally(exception, false);
        }
        Object state = makeCompletingOnce(obj);
        // Still waiting for children to complete
        if (state == JobStates.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        afterResume(state);
    }
}
