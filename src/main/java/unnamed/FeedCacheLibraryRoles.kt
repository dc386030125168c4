/*
 * Fits one object to several unrelated callback, factory and storage interfaces. Each constructor
 * fixes kind and fills primary and secondary, and every later call reads them back through casts,
 * so a method reached on an object built by another constructor meets the wrong types. The OkHttp
 * callbacks branch on kind: kind 3 routes to a ServiceCallback and every other kind to a bid
 * listener. The scoped entry builders all pass through registerKey before asking the ValueProvider
 * for a scope's store. obtain and recycle share one per-thread pool that is held by a soft
 * reference, so the collector may drop it between calls.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.fenvetix.pregbaby.PregBabyApplication
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.SoftReference
import java.text.DateFormatSymbols
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.simpleframework.xml.core.Persister
import rx.exceptions.Exceptions

/**
 * The roles of the R8-merged FeedCache that are library or SDK internals, or stand elsewhere in the
 * app, which nothing in the app builds: a PDF content stream and its matrix (kinds 6, 15), Nimbus's
 * bid callback (kind 4, the ad SDK stands in stubs/), a service call's OkHttp callback (kind 3), a
 * per-thread object pool (kind 29), a chunk reader, a provider's factory, an HTTP action, Retrofit's
 * Simple XML body converter (retrofit2 converter-simplexml is served) and a second copy of
 * PreferenceStorage's scoped entries (kind 14). Moved unchanged; outside the build.
 * One class plays many unrelated roles, chosen by the constructor used. primary and secondary hold
 * role-specific objects, and each method casts them to the types its constructor stored.
 */
class FeedCacheLibraryRoles : Callback, ResultAction, InstanceFactory, PreferenceFactory,
    ChunkReader, BodyConverter {

    /**
     * Set once by each constructor; only onFailure, onResponse and toString branch on it, and the
     * other methods ignore it.
     */
    val kind: Int
    /**
     * First role object: the per-thread pool holder, the ValueProvider, a listener or callback,
     * the page, and so on, depending on the constructor.
     */
    var primary: Any? = null
    /**
     * Second role object, such as the key registry, a BidRequest, a Supplier or a ServiceCall; it
     * stays null unless a constructor sets it.
     */
    var secondary: Any? = null

    /**
     * Builds a fresh drawing stream with a 2x2 identity transform, a three-zero colour, empty
     * state, shape, image and text lists, and an 8192-byte buffer, sized from
     * PageSizes.DEFAULT_SIZE.
     */
    constructor(page: DrawingPage) {
        kind = 6
        primary = page
        val writer = page.writer
        val size = PageSizes.DEFAULT_SIZE
        val stream = DrawingStream()
        stream.transform = floatArrayOf(1.0f, 0.0f, 0.0f, 1.0f)
        stream.stateStack = ArrayList()
        stream.color = floatArrayOf(0.0f, 0.0f, 0.0f)
        ArrayList<Any?>()
        stream.writer = writer
        stream.shapes = ArrayList()
        stream.images = ArrayList()
        stream.texts = ArrayList()
        stream.width = size[0]
        stream.height = size[1]
        stream.buffer = ByteArrayOutputStream(8192)
        val streams = writer.streams
        val count = streams.size
        // Only the last stream is finished, and only when one exists. For a writer holding three
        // streams, index 2 is finished and the new stream becomes index 3; the first stream on a
        // writer skips this step.
        if (count > 0) {
            // close the previous stream before this one is appended
            writer.finish(streams[count - 1] as DrawingStream)
        }
        streams.add(stream)
        secondary = stream
    }

    /**
     * Leaves primary and secondary null, and flag is not read.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(source: SourceHandle) {
        kind = 19
        primary = source
    }

    /**
     * The map starts empty and registerKey fills it, keeping scopes and their keys in insertion
     * order.
     */
    constructor(provider: ValueProvider) {
        kind = 14
        primary = provider
        secondary = LinkedHashMap<StorageScope, MutableSet<String?>>()
    }

    /** Every kind built here gets two counters starting at 0. */
    constructor(kind: Int) {
        this.kind = kind
        primary = AtomicInteger()
        secondary = AtomicInteger()
    }

    /**
     * The ThreadLocal starts from PoolSupplier(26); obtain and recycle cast each thread's value to
     * a SoftReference holding a deque.
     */
    constructor(supplier: Supplier<*>) {
        kind = 29
        secondary = supplier
        primary = ThreadLocal.withInitial(PoolSupplier(26))
    }

    constructor(executor: ExecutorService) {
        kind = 20
        secondary = TaskQueue(0)
        primary = executor
    }

    /**
     * The locale's short month names go to secondary.
     */
    constructor(locale: Locale) {
        kind = 10
        primary = locale
        secondary = DateFormatSymbols.getInstance(locale).shortMonths
        val instance = Calendar.getInstance(locale)
        val minimum = instance.getMinimum(Calendar.DAY_OF_MONTH)
        val maximum = instance.getMaximum(Calendar.DAY_OF_MONTH)
        val days = arrayOfNulls<String>(maximum - minimum + 1)
        for (i in minimum..maximum) {
            // The index is offset by minimum, so the lowest day lands at 0; for days 1 to 31 the
            // array holds "01" through "31".
            days[i - minimum] = String.format("%02d", Integer.valueOf(i))
        }
    }

    /**
     * reporter is not kept, because the callbacks report through ErrorReporter's static helpers.
     */
    constructor(reporter: ErrorReporter, listener: BidListener, request: BidRequest) {
        kind = 4
        primary = listener
        secondary = request
    }

    constructor(registry: LoaderRegistry) {
        kind = 9
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = registry
    }

    /**
     * Returns an object to the calling thread's pool. The pool is capped at 12, so a thirteenth
     * recycle with no obtain in between drops the object instead of pushing it.
     */
    fun recycle(obj: Any?) {
        val tlSoft = primary as ThreadLocal<SoftReference<ArrayDeque<Any?>>>
        // get or create per-thread pool
        val pool = tlSoft.get()!!.get() ?: run {
            // A cleared soft reference yields null, so this thread gets a new deque under a new
            // SoftReference; other threads are unaffected.
            val newPool = ArrayDeque<Any?>()
            tlSoft.set(SoftReference(newPool))
            newPool
        }
        if (pool.size < 12) {
            pool.push(obj)
        }
    }

    /**
     * Keys need only be unique within one scope, so the same key under two scopes is accepted. A
     * repeat in the same scope goes to Failures.fail with the key and scope, and is not added
     * again.
     */
    fun registerKey(scope: StorageScope, key: String?) {
        val keysByScope = secondary as LinkedHashMap<StorageScope, MutableSet<String?>>
        var keys = keysByScope[scope]
        if (keys == null) {
            keys = LinkedHashSet()
            keysByScope[scope] = keys
        }
        if (!keys.contains(key)) {
            keys.add(key)
            return
        }
        Failures.fail("Non-unique key: ", key, ", scope: ", scope)
    }

    /**
     * Every entry builder registers its key first, so a duplicate is reported before the
     * provider's store is looked up or any entry object exists.
     */
    fun entry(scope: StorageScope, key: String?): StoredValue<*> {
        this.registerKey(scope, key)
        val provider = this.primary as ValueProvider
        val valueProvider = provider.storeFor(scope)
        return ListItemJsonValue(key, valueProvider)
    }

    /**
     * Posts the string as the request body through the HttpClientImpl in primary. A success
     * handler wraps secondary and an error handler wraps the client, and both are attached before
     * send.
     */
    override fun call(result: Any?) {
        val input = result as String
        val onResult = primary as HttpClient
        val onError = secondary as AutoScrollRunnable
        val feedOffline = onResult as HttpClientImpl

        val request = HttpRequest()
        request.method = "POST"
        request.body = input

        val lastFetchedAt = feedOffline.newCall(request)
        lastFetchedAt.on("success", SuccessHandler(onError, 1))
        lastFetchedAt.on("error", ErrorHandler(feedOffline, 2))
        lastFetchedAt.send()
    }

    /**
     * Reads the whole body with the Persister in secondary into the class in primary. It reads
     * non-strictly because of the false argument, so elements the class does not map are skipped.
     * The finally block closes the body on success and on every failure path.
     */
    override fun convert(value: Any?): Any {
        val res = value as ResponseBody
        val cls = primary as Class<*>
        try {
            val serializer = secondary as Persister
            // Read the entire stream and convert it to the desired type.
            return serializer.read(cls, res.charStream(), false)
                ?: throw IllegalStateException("Could not deserialize body as $cls")
        }
        catch (ex: RuntimeException) { // Failure propagate as is.
            throw ex
        }
        catch (e: IOException) { // Failure propagate as is.
            throw e
        }
        catch (e2: Exception) { // Failure propagate as RuntimeException.
            throw RuntimeException(e2)
        }
        finally {
            res.close()
        }
    }

    /**
     * Follows the same registration and store lookup as entry, but the result maps stored values
     * through toValue and fromValue with the given adapter.
     */
    override fun enumEntry(
        scope: StorageScope,
        key: String?,
        defaultValue: Enum<*>,
        adapter: EnumAdapter?,
        toValue: (Any?) -> Any?,
        fromValue: (Any?) -> Any?
    ): StoredValue<*> {
        this.registerKey(scope, key)
        val provider = this.primary as ValueProvider
        val perfs = provider.storeFor(scope)
        return MappedEntry(key, adapter, perfs, toValue, fromValue)
    }

    /**
     * Same steps as entry, except the supplier iz is passed to the built entry.
     */
    override fun stringEntry(scope: StorageScope, key: String?, defaultValue: String, iz: LogMessageSupplier?): StoredValue<*> {
        this.registerKey(scope, key)
        val provider = this.primary as ValueProvider
        val perfs = provider.storeFor(scope)
        return ListItemJsonValue(key, iz, perfs)
    }

    override fun intEntry(scope: StorageScope, key: String?, type: Int, iz: LogMessageSupplier2?): StoredValue<*> {
        this.registerKey(scope, key)
        val provider = primary as ValueProvider
        val perfs = provider.storeFor(scope)
        return ListItemJsonValue(key, iz, perfs)
    }

    /**
     * Builds a new MetadataStore on each call. It resolves the ServiceInstance from the primary
     * provider at that moment, while the secondary provider is passed on unresolved.
     */
    override fun get(): Any {
        val clock = IntentResolver(28)
        val s = PlayerUtils(24)
        val opts = CrashReportStoreFactory.DEFAULT

        val threadPoolService = primary as Provider3
        val remoteImp = threadPoolService.get() as ServiceInstance
        val remoteGetter = secondary as Provider3

        val scheduler = MetadataStore(clock, s, opts, remoteImp, remoteGetter)
        return scheduler
    }

    /**
     * Reads j bytes into the primary array at offset k[0], then advances that shared offset. With
     * k[0] = 100 and j = 50, bytes fill 100 to 149 and k[0] becomes 150. A throwing read leaves
     * the offset unchanged, and the sink is closed either way.
     */
    @Throws(IOException::class)
    override fun readChunk(ming: FrameSink, j: Int) {
        val k = secondary as IntArray
        try {
            ming.read(primary as ByteArray, k[0], j)
            k[0] += j
        } finally {
            ming.close()
        }
    }

    override fun longEntry(scope: StorageScope, key: String?, defaultValue: Long, l: () -> Any?): StoredValue<*> {
        this.registerKey(scope, key)
        val provider = primary as ValueProvider
        val perfs = provider.storeFor(scope)
        return LazyLongEntry(key, l, perfs, 1)
    }

    /**
     * The same LazyLongEntry class serves longEntry too, told apart only by its trailing 1 there
     * and 0 here.
     */
    override fun booleanEntry(scope: StorageScope, key: String?, b: Boolean, l: () -> Any?): StoredValue<*> {
        this.registerKey(scope, key)
        val provider = primary as ValueProvider
        val dataStore = provider.storeFor(scope)
        return LazyLongEntry(key, l, dataStore, 0)
    }

    /**
     * Under kind 3, a throw from the callback is rethrown only if RxJava's throwIfFatal deems it
     * fatal, and otherwise printed, so ordinary errors stay out of OkHttp's thread.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            3 -> {
                try {
                    (primary as ServiceCallback).onFailure(secondary as ServiceCall, e)
                } catch (e1: Throwable) {
                    Exceptions.throwIfFatal(e1)
                    e1.printStackTrace()
                }
            }
            else -> {
                // Code -1 marks a transport failure, separate from the -2 used for unreadable
                // responses and the HTTP codes used otherwise.
                ErrorReporter.notifyError(-1, e, (primary as BidListener) as BidFailureListener)
            }
        }
    }

    /**
     * For kind 3, a parse failure is handed to onFailure and the method returns, so onResponse
     * only ever receives a parsed result. Throws from either callback are swallowed unless fatal.
     */
    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            3 -> {
                val callback = primary as ServiceCallback
                val serviceCall = secondary as ServiceCall
                val parsed: ServiceResponse
                try {
                    parsed = serviceCall.parseResponse(response)
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    try {
                        callback.onFailure(serviceCall, e)
                        return
                    } catch (e1: Throwable) {
                        Exceptions.throwIfFatal(e1)
                        e1.printStackTrace()
                        return
                    }
                }
                try {
                    callback.onResponse(serviceCall, parsed)
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    e.printStackTrace()
                }
            }
            else -> {
                val listener = primary as BidListener
                try {
                    val body = response.body
                    // Success needs both a 2xx code and a body. The parsed bid gets an is_rewarded
                    // extra, which is "true" only when the request's format is Rewarded.
                    if (response.isSuccessful && body != null) {
                        val payload = BidPayloadParser.parse(BidPayload.Companion, body.string())
                        val bidResponse = BidResponse(payload)
                        val request = secondary as BidRequest
                        bidResponse.extras.put(
                            "is_rewarded",
                            (BidRequests.formatOf(request) == AdFormat.Rewarded).toString()
                        )
                        ErrorReporter.notifyResponse(bidResponse, listener)
                    } else {
                        val code = response.code
                        // The fallback to the status message applies only when there is no body; a
                        // present but empty body reports an empty message.
                        var message: String? = body?.string()
                        if (message == null) {
                            message = response.message
                        }
                        ErrorReporter.notifyError(code, RuntimeException(message), listener as BidFailureListener)
                    }
                } catch (e: Exception) {
                    // Parsing or reading errors report code -2, with the message logged or a fixed
                    // text when the exception has none.
                    val message = e.message
                    AdLogger.log(message ?: "Error parsing Nimbus response")
                    ErrorReporter.notifyError(-2, e, listener as BidFailureListener)
                } finally {
                    // The response is closed on every path, including the error branches.
                    response.close()
                }
            }
        }
    }

    /**
     * Pops a pooled object for this thread when one exists, otherwise asks the Supplier in
     * secondary for a new one; objects enter the pool only through recycle.
     */
    fun obtain(): Any? {
        val tlSoft = primary as ThreadLocal<SoftReference<ArrayDeque<Any?>>>
        // get or create per-thread pool
        val pool = tlSoft.get()!!.get() ?: run {
            val newPool = ArrayDeque<Any?>()
            tlSoft.set(SoftReference(newPool))
            newPool
        }
        if (pool.isNotEmpty()) return pool.pop()
        val serviceSupplier = secondary as Supplier<*>
        return serviceSupplier.get()
    }

    /**
     * Clears the store of every StorageScope, whether or not any key was registered for it. The
     * key registry in secondary is left as it is, so registering the same key again still fails.
     */
    fun clearAll() {
        for (scope in StorageScope.entries) {
            val provider = primary as ValueProvider
            val preferences = provider.storeFor(scope)
            preferences.clear()
        }
    }

    override fun toString(): String {
        when (kind) {
            15 -> {
                // Lists the nine matrix values in order after "[ ", each followed by a space, then
                // appends "] " and the matrix itself; a null matrix skips the loop.
                val matrix = primary as Matrix3?
                var s = "[ "
                if (matrix != null) {
                    for (i in 0 until 9) {
                        s = TextUtil.builderOf(s).append((primary as Matrix3).values[i]).append(" ").toString()
                    }
                }
                return StringHelpers.builder(s, "] ").append(primary as Matrix3?).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Like enumEntry without an adapter, and here toValue may be null.
     */
    fun mappedEntry(
        scope: StorageScope,
        key: String?,
        toValue: ((Any?) -> Any?)?,
        fromValue: (Any?) -> Any?
    ): StoredValue<*> {
        this.registerKey(scope, key)
        val provider = primary as ValueProvider
        val perfs = provider.storeFor(scope)
        return MappedEntry(key, perfs, toValue, fromValue)
    }
}
