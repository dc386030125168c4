/*
 * Empty marker key that identifies an element in a coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextElementKey implements CoroutineContext.Key {}
