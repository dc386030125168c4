/*
 * Declares one conversion in two forms: a plain call and a suspending call that takes a
 * Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendingConverter {
    Object convert(Object obj);

    Object convertSuspending(Object obj, Continuation continuation);
}
