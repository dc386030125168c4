package unnamed

import android.content.Context
import androidx.work.impl.WorkDatabase
import com.fenvetix.pregbaby.PregBabyApplication
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each instance plays one role, chosen by type at construction. Each method casts target to the
 * type its role expects, so a method from another role fails on the cast. The library roles that
 * shared this class (Lottie's network cache, Glide's stream reader and video thumbnail query, the
 * leanback grid item helper, the extended FAB's collapsed size, a one-event subtitle, library
 * insets listeners, the emoji EditText setup and Tink's protobuf helpers) are classes of their own.
 */
class ResourceHelper : Provider3 {
    // Selects which role this instance plays and how `target` is interpreted.
    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    companion object {
        /**
         * Throws on the first element found; an empty list returns normally.
         */
        @JvmStatic
        fun assertEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw InlineHelpers.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun getAppContext(holder: SingleInstanceProvider): Context {
            // Throws ClassCastException if the held value is not a PregBabyApplication.
            return holder.value as PregBabyApplication
        }
    }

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

    constructor(kaa: AppGraphModule, target: ResourceHelper) {
        this.type = 6
        this.target = target
    }

    constructor(target: WorkDatabase) {
        this.type = 26
        this.target = target
    }

    constructor(flag: Boolean) {
        this.type = 8
        this.target = AtomicBoolean(flag)
    }

    override fun get(): Any {
        when (type) {
            // Needs target to be a ResourceHelper whose own target is the application holder.
            6 -> {
                val app = ((this.target as ResourceHelper).target as SingleInstanceProvider).value as PregBabyApplication
                val binding = ContextBinding(app, 1)
                return MessageState(FeedCache(binding))
            }

            7 -> {
                return (this.target as SingleInstanceProvider).value as PregBabyApplication
            }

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
