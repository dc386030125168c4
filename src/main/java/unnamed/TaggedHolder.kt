package unnamed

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
 * held value. Its former callback roles are classes of their own
 * (AdapterListUpdateCallback, EntryDeleteModeCallback, TaskResumeListener, HttpCallResumer,
 * LottieNetworkFetcher, KeysetHandle, TransferStateHolder ...). R8 also merged library internals in
 * here (the datastore protobuf schema factory's start values, Hilt's application-context module
 * provider, Dagger's instance factory): no app code builds those kinds, so they stay out.
 */
open class TaggedHolder : ValueProvider {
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

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * The flag is ignored and value stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }









    /** The held value. */
    override fun get(): Any? = this.value
}
