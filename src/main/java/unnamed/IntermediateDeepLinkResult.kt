/*
 * Holds a deep link's intent, task stack and handler result, each nullable.
 */
package unnamed

import android.content.Intent

data class IntermediateDeepLinkResult(
    val intent: Intent?,
    val taskStackBuilder: TaskStack?,
    val deepLinkHandlerResult: DeepLinkHandlerResult?,
)
