/*
 * A coroutine context element, registered under the key it is given, that logs each exception
 * reported to it as an error tagged ContentCollectionRecyclerView with message
 * MessageProvider.VARIANT_17.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {
    public CoroutineErrorHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override // unnamed.ExceptionHandlerElement
    public final void reportException(Throwable th) {
        Logger2.logError("ContentCollectionRecyclerView", th, MessageProvider.VARIANT_17);
    }
}
