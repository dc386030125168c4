package unnamed

import android.view.View
import androidx.media3.common.MediaItem

/**
 * Builds the lullaby list's rows for [adapter] (its kind 6), each reporting a tap to the adapter's
 * callback with the tapped track. [kind] is the number the adapter registers it with.
 */
class LullabyFunction(
    private val adapter: ListDelegateAdapter,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (View) -> LullabyViewHolder {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): LullabyViewHolder =
        LullabyViewHolder(view, adapter.callback as (MediaItem) -> Any?)
}
