/*
 * Holds an optional Intent and optional TaskStackBuilder, both null unless given.
 */
package unnamed

import android.content.Intent

data class DeepLinkMethodResult(
    val intent: Intent? = null,
    val taskStackBuilder: androidx.core.app.TaskStackBuilder? = null,
)
