/*
 * Holds session configs in an atomic cache and writes new ones through configFetcher. Construction
 * launches ObserveDataLambda kind 0 in the given context. The first read of configs while the
 * cache is empty loads kind 1 with runBlocking. isExpired compares the cached update time and
 * duration with the current time.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SessionConfigFetcher(val context: CoroutineContext, val timeSource: TimeSourceProvider, val configFetcher: DataProvider) {
    val cachedConfigs: AtomicReference<SessionConfigs?> = AtomicReference<SessionConfigs?>(null)

    init {
        val scope = kotlinx.coroutines.CoroutineScope(this.context)
        CoroutineLauncher.launch(scope, block = ObserveDataLambda(this, null, 0))
    }

    val configs: SessionConfigs
        get() {
            // Loads the configs blocking once; another thread may have stored them first
            if (this.cachedConfigs.get() == null) {
                val whenResolved = CoroutineLauncher.runBlocking(
                    EmptyCoroutineContext,
                    ObserveDataLambda(this, null, 1)
                )
                // If another thread stored configs first, the swap fails and the non-null check
                // ends the loop, so that thread's value is kept and the loaded one is dropped.
                while (!this.cachedConfigs.compareAndSet(null, whenResolved as SessionConfigs?)) {
                    if (this.cachedConfigs.get() != null) {
                        break
                    }
                }
            }
            val configs = this.cachedConfigs.get()
            // If the load returned null, the cache stays empty and this throws.
            return configs!!
        }

    /**
     * @returns true if the cached configs have expired
     */
    val isExpired: Boolean
        get() {
            val cacheUpdatedTimeSeconds = configs.cacheUpdatedTimeSeconds
            val cacheDurationSeconds = configs.cacheDurationSeconds
            // Missing fields count as expired. Otherwise the timestamp divided by 1000 is compared
            // with the cached seconds: for example, an update at 1000 s with a duration of 3600 s
            // and a timestamp of 4600000 gives 4600 − 1000 = 3600 ≥ 3600, so the configs are
            // expired.
            return cacheUpdatedTimeSeconds == null ||
                cacheDurationSeconds == null ||
                (timeSource.now().timestamp / 1000 - cacheUpdatedTimeSeconds
                    >= cacheDurationSeconds)
        }

    suspend fun updateConfig(sessionConfigs: SessionConfigs) {
        try {
            // The store's update transform: the new configs replace the stored ones.
            configFetcher.load { sessionConfigs }
        } catch (ex: IOException) {
            // An IOException is logged and not rethrown to the caller.
            Log.w("FirebaseSessions", "Failed to update config values: $ex")
        }
    }
}
