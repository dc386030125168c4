package unnamed

// TaggedHolder as it stood before its library-internal kinds were taken out: the datastore protobuf
// schema factory's start values, Hilt's application-context provider, Dagger's instance factory (constructor(kind),
// kinds 7/15 of get(), ofInstance/FALLBACK_FACTORY); no code builds them. TaggedHolder keeps the app's kinds.
// Out of the build.

import com.google.android.gms.tasks.OnCompleteListener
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.CharConversionException
import java.io.FileNotFoundException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * Multi-purpose holder; what [value] holds depends on [kind]. As a [ValueProvider] it hands out the
 * held value (kinds 7 and 15 a context). Its former callback roles are classes of their own
 * (AdapterListUpdateCallback, EntryDeleteModeCallback, TaskResumeListener, HttpCallResumer,
 * LottieNetworkFetcher, KeysetHandle, TransferStateHolder ...).
 */
open class DetachedTaggedHolder : ValueProvider {
    /**
     * Selects what value holds. Each callback casts value to the type it expects, so calling one
     * that does not fit this kind throws ClassCastException.
     */
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /** The held value itself, as [ValueProvider] hands it out. */
    override fun getValue(): Any? = value

    companion object {
        @JvmField
        val FALLBACK_FACTORY: BasicMessageInfoFactory = BasicMessageInfoFactory(1)

        /**
         * Kind 26 wraps a non-null instance. For null, execution only continues past
         * NullChecks.nullPointer if that call returns, and then null is returned.
         */
        @JvmStatic
        fun ofInstance(instance: Any?): DetachedTaggedHolder? {
            if (instance != null) {
                return DetachedTaggedHolder(instance, 26)
            }
            NullChecks.nullPointer("instance cannot be null")
            return null
        }
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kinds 2, 8, 18, 23 and 25 get fixed starting values. Any other kind gets a composite
     * message-info source.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> value = NodeProviderBridge(this)
            8 -> value = AtomicInteger(0)
            18 -> value = StateFlows.create(IdleState.INSTANCE)
            23 -> value = null
            25 -> value = ArrayList<Any?>()
            else -> {
                val protobufRuntime = ProtobufRuntime.INSTANCE
                // If the class is absent or the reflective call fails, FALLBACK_FACTORY is used
                // instead.
                val descriptorFactory: MessageInfoSource = try {
                    Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoSource
                } catch (e: Exception) {
                    FALLBACK_FACTORY
                }
                // The basic factory comes before the descriptor factory in the composite.
                val factories = arrayOf<MessageInfoSource>(BasicMessageInfoFactory.INSTANCE, descriptorFactory)
                val composite = CompositeInfoSource()
                composite.factories = factories
                val charset: Charset = ProtoInternal.UTF_8
                value = composite
            }
        }
    }




    /**
     * The flag is ignored and value stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }









    /**
     * Kind 7 returns a wrapper around the application context. Kind 15 returns the module's
     * context after checking it was provided. Every other kind returns value unchanged.
     */
    override fun get(): Any? {
        return when (kind) {
            7 -> {
                val context = CacheStore.requireContext((this.value as CacheStore).contextHolder as DetachedTaggedHolder)
                AppContextWrapper(Objects.requireNonNull(context.applicationContext))
            }
            15 -> {
                val context = (this.value as ContextModule).context
                ProviderUtils.checkProvided(context)
                context
            }
            else -> {
                this.value
            }
        }
    }























}
