/*
 * Coroutine context element that logs each exception reported to it under the
 * RemoteConfigInitializer tag with default log options; the caller supplies the key.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class RemoteConfigExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {
    @Override
    public final void reportException(Throwable e) {
        Logger2.logException("RemoteConfigInitializer", e, LogOptions.DEFAULT);
    }

    public RemoteConfigExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
