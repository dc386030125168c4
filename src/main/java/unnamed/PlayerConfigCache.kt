package unnamed

import android.util.LruCache
import android.view.View
import java.util.WeakHashMap

/**
 * The video rows' shared cache of loaded player configurations and previews, keyed by
 * "<storyType>:<id>" (at most [maxSize] entries), and the load job running for each row view, so a
 * rebound row cancels its previous load. One instance is shared by all holders ([instance], created
 * under [lock] on first use).
 */
class PlayerConfigCache(maxSize: Int) {
    @JvmField val lruCache: LruCache<String, Any> = LruCache(maxSize)
    @JvmField val jobsByView: MutableMap<View, kotlinx.coroutines.Job> = WeakHashMap()

    companion object {
        @JvmField @Volatile var instance: PlayerConfigCache? = null
        @JvmField val lock = Any()
    }
}
