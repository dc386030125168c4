package unnamed

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * The video player's offline cache factory. This code was merged into AppUtils3 (R8); no app code constructs it, so it stays out of the build.
 */
class PlayerCacheFactory {
    /**
     * Synchronized on this instance, so concurrent calls build caches one at a time.
     */
    @Synchronized
    fun createCache(
        context: Context,
        cacheSizeInBytes: Long,
        offlinePlaylistDurationMs: Long,
        timeUnit: TimeUnit,
        runnables: Array<Runnable?>?,
        cacheEncryption: Boolean
    ): CacheSession {
        val cache = CacheSession(cacheSizeInBytes, offlinePlaylistDurationMs, timeUnit, context, cacheEncryption)
        // The given callbacks are used only when exactly four are passed.
        var runnables1: Array<Runnable?> = arrayOf(null, null, null, null)
        if (runnables != null && runnables.size == 4) {
            runnables1 = runnables
        }
        cache.firstRunnable = runnables1[0]
        cache.secondRunnable = runnables1[1]
        cache.thirdRunnable = runnables1[2]
        cache.fourthRunnable = runnables1[3]
        return cache
    }
}
