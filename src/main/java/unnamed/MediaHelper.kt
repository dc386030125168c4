package unnamed

import android.content.Context
import java.lang.ref.WeakReference
import com.fenvetix.abtests.BcRemoteConfig

/**
 * Serves many roles: kind decides which methods apply and what type target holds. Calling a method
 * meant for another kind fails on the cast. The library roles R8 had merged in stand in classes of
 * their own: RecyclerViewBoundsCallback, JwPlayerViewHelper, ChangedKeysAwaiter, DefinitionRegistry,
 * MediaBrowserServiceCallbacks, CrashlyticsSettingsParser, WorkTokenTable, TaskContinuationListener,
 * MediaCommandCallback and ServiceQueryHelper; kind 17's initial target (the player's caption reader,
 * built only by the JW Player copy's PlayerFactory) stands in DetachedMediaHelper.
 */
class MediaHelper private constructor(
    val kind: Int,
    var target: Any?,
) : Provider3 {
    /**
     * marker only tells this overload apart, and target comes from initialTarget for the kind.
     */
    constructor(
        marker: Byte,
        kind: Int,
    ) : this(kind, initialTarget(kind))

    constructor(
        target: Any?,
        kind: Int,
    ) : this(kind, target)

    constructor(
        source: Any?,
        provider: Provider3,
        kind: Int,
    ) : this(kind, provider)

    /**
     * Holds the context weakly so this helper does not keep it alive.
     */
    constructor(context: Context) : this(16, WeakReference(context))

    constructor(
        marker: Char,
        kind: Int,
    ) : this(kind, null)

    constructor(size: Int) : this(3, kotlinx.coroutines.flow.MutableStateFlow<Any?>(IntArray(size)))

    override fun get(): Any? {
        val instance: Any?
        when (kind) {
            7 -> {
                val holder = (target as Provider3).get() as DependencyHolder
                instance = GatewayHolder(holder)
            }

            else -> {
                val tracker = (target as Provider3).get() as BcRemoteConfig
                instance = TrackerWrapper(tracker)
            }
        }
        return instance
    }

    private companion object {
        /**
         * The default branch covers every unlisted kind, so a new kind gets a 500-entry Glide model
         * cache (IntervalTracker(500L) named Glide's ModelCache: kind 2 is the Glide URL loader
         * factory that ProviderFactory holds) unless it is listed here.
         */
        fun initialTarget(kind: Int): Any? =
            when (kind) {
                10 -> LinkedHashMap<Any?, Any?>()
                13 -> HashMap<Any?, Any?>()
                14 -> ResourceHelper(27)
                20 -> IntArray(2)
                else -> com.bumptech.glide.load.model.ModelCache<Any?, Any?>(500L)
            }
    }
}
