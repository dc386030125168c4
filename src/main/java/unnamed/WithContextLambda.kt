/*
 * Runs ModeWork on the given coroutine context and returns its result, passing the settings
 * source, the cache and notify flags, and the block through unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal suspend fun withContextLambda(
   context: CoroutineContext,
   source: AppSettings,
   useCache: Boolean,
   notify: Boolean,
   block: (String) -> CategoryItem2,
): CategoryItemId2 = withContext(context) {
   ModeWork(source, useCache, notify, block)
}
