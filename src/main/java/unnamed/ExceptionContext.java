/*
 * A CoroutineContext that pairs a Throwable with another context. Lookup, removal, addition and
 * fold all pass straight to the wrapped context, so it behaves exactly as that context while also
 * holding the exception.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext context;
    /**
     * Not reachable through the context methods; only readable from this field.
     */
    public final Throwable exception;

    public ExceptionContext(Throwable th, CoroutineContext context) {
        this.context = context;
        this.exception = th;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object obj, Function2 operation) {
        return this.context.fold(obj, operation);
    }
}
