package unnamed

import android.content.Context
import java.util.ArrayDeque
import java.util.Locale

/**
 * Roles of ResourceHelper that no file constructs or calls (the entry pool of type 11, type 24, the
 * provider of a context's variant, the dependency bundle, the localized loader, the text buffer and
 * type 27's injected query service, which only ServiceQueryHelper reads),
 * kept apart, unchanged, so that they may stay out of the build.
 */
class DetachedResourceHelper : Provider3 {
    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    constructor(type: Int) {
        this.type = type

        when (type) {
            11 -> {
                val chars = PoolUtil.chars
                // Type 11 starts with an empty pool that recycle() fills.
                target = ArrayDeque<Any>(0)
                return
            }
            24 -> {
                return
            }
            // The injected query service that ServiceQueryHelper runs its queries on.
            27 -> {
                target = AppInjector.appComponent.serviceProvider.get() as InjectedService
                return
            }
        }
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun get(): Any {
        when (type) {
            else -> {
                // Every type other than 6 and 7 expects a TargetWrapper holding a Context.
                val appContext = (this.target as TargetWrapper).context as Context
                val resolver = IntentResolver(28)
                val config = ResolverConfig(24)

                val result = AppVariant(
                    appContext,
                    12,
                    resolver,
                    config
                )

                return result
            }
        }
    }

    fun create(): Any {
        val deps = this.target as BundleDeps
        return DependencyBundle(
            deps.firstSource as ServiceSource,
            deps.secondSource as ServiceSource,
            deps.thirdSource as ServiceSource,
            deps.fourthSource as ServiceSource,
            deps.firstStore as ServiceStore,
            deps.secondStore as ServiceStore,
            deps.variant as AppVariant
        )
    }

    fun loadLocalized(
        locale: Locale?,
        region: ContentRegion?,
        request: ContentRequest,
        flag: Boolean
    ): FlowBinding {
        val task = LocaleLoadTask(this, locale, region, request, flag, null)
        val flow = kotlinx.coroutines.flow.flow(task as suspend kotlinx.coroutines.flow.FlowCollector<Any?>.() -> Unit)
        val options = FlowOptions(3, null, 5)
        return FlowBinding(24, flow, options)
    }

    fun getBufferContent(): StringBuilder? {
        val source = target as BufferSource?
        if (source is TextBufferSource) {
            val builder = source.buffer.builder
            if (builder.length != 0) {
                return builder
            }
        }
        return null
    }

    @Synchronized
    fun recycle(entry: PooledEntry) {
        // References are cleared before pooling, so a pooled entry keeps no owner or payload
        // reachable. The method is synchronized, so concurrent recycle calls on one instance do
        // not interleave.
        entry.owner = null
        entry.payload = null
        val pool = target as ArrayDeque<PooledEntry>
        pool.offer(entry)
    }
}
