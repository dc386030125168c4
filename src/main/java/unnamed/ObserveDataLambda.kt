package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first

/**
 * SessionConfigFetcher's two coroutine bodies, as the blocks CoroutineLauncher runs (a receiver and
 * a continuation): kind 0 keeps the latest configs the fetcher's data gives in its cache, any other
 * kind returns the data's first configs (the configs getter, blocking).
 */
class ObserveDataLambda(
    private val fetcher: SessionConfigFetcher,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { fetcher.observeData(kind) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}

// 0 collects the data into the cached configs, any other value returns the first data value
internal suspend fun SessionConfigFetcher.observeData(ignore: Int): Any? {
    return when (ignore) {
        // Suspends until the flow completes, so this branch yields Unit.
        0 -> configFetcher.data.collect { configs -> cachedConfigs.set(configs as SessionConfigs?) }
        else -> configFetcher.data.first()
    }
}
