package unnamed

import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * What a deep link handler opens: one [intent], a [taskStackBuilder] with the back stack under the
 * screen, or nothing when both are null.
 */
data class DeepLinkResult(
    @JvmField val intent: Intent? = null,
    @JvmField val taskStackBuilder: TaskStackBuilder? = null,
)
