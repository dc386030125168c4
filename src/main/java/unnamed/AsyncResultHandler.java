/*
 * Couples a load that takes a Kotlin Continuation with a method that receives a result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface AsyncResultHandler {
    Object loadAsync(final Continuation continuation);

    void handleResult(final Object result);
}
