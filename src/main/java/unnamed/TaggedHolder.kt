package unnamed

import com.google.crypto.tink.proto.OutputPrefixType as PrefixType
import android.app.ActivityManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.CharConversionException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * Multi-purpose holder; what [value] holds and which callbacks apply depends on [kind].
 */
open class TaggedHolder : FabSizeSpec, InputFunction, MenuCloseCallback, ListChangeCallback, ResourceTranscoding, HttpCallback, ValueProvider, OnCompleteListener<Any?>, ContextualModeCallback, TypefaceCallback, ValueSupplier, LazyValue {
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
        fun ofInstance(instance: Any?): TaggedHolder? {
            if (instance != null) {
                return TaggedHolder(instance, 26)
            }
            NullChecks.nullPointer("instance cannot be null")
            return null
        }

        @JvmStatic
        @Throws(
            InvalidProtocolBufferException::class,
            CharConversionException::class,
            FileNotFoundException::class,
            GeneralSecurityException::class
        )
        /**
         * Rejects an empty encrypted keyset, and a decrypted keyset with zero keys. Bytes that do
         * not parse become a security error. The "empty keyset" exception thrown inside the try is
         * not caught by the parse catch, so it reaches the caller.
         */
        fun readEncrypted(source: KeysetSource, cipher: KeysetCipher): TaggedHolder? {
            val encrypted = EncryptedKeysetMessage.parseFrom(source.readEncryptedKeyset(), ProtoExtensions.emptyRegistry())
            if (encrypted.encryptedKeyset().size() != 0) {
                val keyset: KeysetMessage = try {
                    val parsed = KeysetMessage.parseFrom(
                        cipher.decrypt(encrypted.encryptedKeyset().toByteArray(), ByteArray(0)),
                        ProtoExtensions.emptyRegistry()
                    )
                    if (parsed.keyCount() <= 0) {
                        throw GeneralSecurityException("empty keyset")
                    }
                    parsed
                } catch (e: InvalidProtocolBufferException) {
                    Failures.securityError("invalid keyset, corrupted key material")
                    return null
                }
                return TaggedHolder(keyset, 27)
            }
            Failures.securityError("empty keyset")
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

    constructor(cache: CacheStore?, options: CacheOptions?) {
        this.kind = 0
        this.value = cache
    }

    constructor(context: Context) {
        this.kind = 29
        val builder = SharedBuilders.BUILDER
        // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP. The large memory class applies only when
        // the app requested a large heap.
        val systemService = context.getSystemService("activity") as ActivityManager
        // A seventh of the app's memory class, in bytes.
        val size = ((if ((context.applicationInfo.flags and 0x100000) != 0) systemService.largeMemoryClass
        else systemService.memoryClass) * 1048576L / 7L).toInt()
        // Multiplying by a Long keeps large memory classes from overflowing Int. Example: 256 MB *
        // 1048576 / 7 = 38347922 bytes.
        value = MemoryCache(size)
    }

    constructor(owner: TaggedHolder?, cache: CacheStore?) {
        this.kind = 7
        this.value = cache
    }

    /**
     * The flag is ignored and value stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    override fun getPaddingEnd(): Int {
        val extendedFloatingActionButton: ExtendedFloatingActionButton = this.value as ExtendedFloatingActionButton
        return extendedFloatingActionButton.Q
    }

    override fun apply(input: Any?): Any? {
        input as Void?
        return this.value as CompletionResult
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (this.value as ActivityDelegate).closeActionMenu(menu)
    }

    override fun onInserted(i: Int, i1: Int) {
        (this.value as RecyclerView.Adapter<*>).notifyItemRangeInserted(i, i1)
    }

    override fun onRemoved(i: Int, i1: Int) {
        (this.value as RecyclerView.Adapter<*>).notifyItemRangeRemoved(i, i1)
    }

    override fun onChanged(i: Int, itemCount: Int, payload: Any?) {
        (this.value as RecyclerView.Adapter<*>).notifyItemRangeChanged(
                i,
                itemCount,
                payload
        )
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback: Window.Callback? = (this.value as ActivityDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    /**
     * A null resource yields null. Otherwise it is wrapped together with the held Resources.
     */
    override fun transcode(resource: CachedResource?, options: DecodeOptions?): CachedResource? {
        val resources = this.value as Resources
        if (resource == null) {
            return null
        }
        return DrawableResourceWrapper(resources, resource)
    }

    /**
     * Kind 7 returns a wrapper around the application context. Kind 15 returns the module's
     * context after checking it was provided. Every other kind returns value unchanged.
     */
    override fun get(): Any? {
        return when (kind) {
            7 -> {
                val context = CacheStore.requireContext((this.value as CacheStore).contextHolder as TaggedHolder)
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

    override fun getHeight(): Int {
        val extendedFloatingActionButton = this.value as ExtendedFloatingActionButton
        return extendedFloatingActionButton.measuredHeight
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        // -2 is WRAP_CONTENT for both width and height.
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun getWidth(): Int {
        val extendedFloatingActionButton = this.value as ExtendedFloatingActionButton
        // Swaps the button's current paddings for P and Q. Example: 200 - 16 - 16 + 12 + 12 = 192.
        return (extendedFloatingActionButton.measuredWidth - extendedFloatingActionButton.paddingStart - extendedFloatingActionButton.paddingEnd) + extendedFloatingActionButton.P + extendedFloatingActionButton.Q
    }

    override fun onActionItemClicked(mode: ContextualMode?, item: MenuItem): Boolean {
        // Returns false for any item but delete, or when there is no view model, so the click is
        // not consumed.
        if (item.itemId == R.id.delete) {
            val viewModel = (this.value as EntryListScreen).viewModel
            if (viewModel != null) {
                CoroutineLaunchers.launchDefault(ProviderUtils.scopeOf(viewModel), null, null, EntrySelectionTask(viewModel, null, 1), 3)
                EventLog.logEvent("Delete entry")
                return true
            }
        }
        return false
    }

    override fun onMoved(i: Int, itemCount: Int) {
        (this.value as ItemAdapter).notifyItemMoved(i, itemCount)
    }

    override fun onDestroyActionMode(mode: ContextualMode) {
        val screen = this.value as EntryListScreen
        // Cleared first, so the screen no longer holds a reference to the ended mode.
        screen.actionMode = null
        val viewModel = screen.viewModel
        if (viewModel != null) {
            CoroutineLaunchers.launchDefault(ProviderUtils.scopeOf(viewModel), null, null, EntrySelectionTask(viewModel, null, 0), 3)
        }
    }

    override fun onTypefaceLoaded(typeface: Typeface?) {
        val holder = this.value as FontHolder
        // Refreshes only when applyTypeface reports true.
        if (holder.applyTypeface(typeface)) {
            holder.refresh(false)
        }
    }

    override fun onCreateActionMode(mode: ContextualMode, menu: Menu): Boolean {
        mode.menuInflater().inflate(R.menu.contextual_delete, menu)
        return true
    }

    /**
     * False: the menu is left as inflated.
     */
    override fun onPrepareActionMode(mode: ContextualMode?, menu: Menu): Boolean {
        return false
    }

    override fun getPaddingStart(): Int {
        val extendedFloatingActionButton: ExtendedFloatingActionButton = this.value as ExtendedFloatingActionButton
        return extendedFloatingActionButton.P
    }

    /**
     * A failed task resumes with its exception. A canceled task has no exception, so it resumes
     * with a CancellationException.
     */
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        val continuation = this.value as Continuation<Any?>
        if (successful) {
            continuation.resumeWith(Result.success(task.result))
            return
        }
        val exception: Exception? = task.exception
        val cause: Exception = exception ?: CancellationException()
        continuation.resumeWith(Result.failure(cause))
    }

    /**
     * Kind 14 completes a future; every other kind resumes a continuation.
     */
    override fun onFailure(call: HttpCall?, e: Throwable) {
        when (kind) {
            14 -> {
                (this.value as ResponseFuture).completeExceptionally(e)
            }
            else -> {
                val continuation = this.value as AwaitingContinuation
                continuation.resumeWith(Result.failure(e))
            }
        }
    }

    override fun onResponse(call: HttpCall?, response: HttpResponse?) {
        when (kind) {
            14 -> {
                (this.value as ResponseFuture).complete(response)
            }
            else -> {
                val continuation = this.value as AwaitingContinuation
                continuation.resumeWith(Result.success(response))
            }
        }
    }

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    fun findFocusedNode(focus: Int): NodeInfo? {
        return null
    }

    /**
     * A missing content type counts as JSON. Zip is tested first, by content type or a ".lottie"
     * path, then gzip by content type or ".tgs", then JSON. The query is dropped before the
     * extension test, so "a.lottie?v=2" matches. With a cache key the stream is first written to a
     * temp cache file and parsed from it; without one it is parsed directly and nothing is cached.
     */
    @Throws(IOException::class)
    fun parseLottieResponse(context: Context, url: String, stream: InputStream, contentType: String?, cacheKey: String?): CompositionResult {
        val cache = this.value as CacheStore
        val str = contentType ?: "application/json"
        val fileType: CacheFileType
        val result: CompositionResult
        if (!str.contains("application/zip") && !str.contains("application/x-zip")
                && !str.contains("application/x-zip-compressed") && !url.split(Regex("\\?"))[0].endsWith(".lottie")) {
            if (!str.contains("application/gzip") && !str.contains("application/x-gzip")
                    && !url.split(Regex("\\?"))[0].endsWith(".tgs")) {
                AnimLog.trace()
                fileType = CacheFileType.JSON
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, fileType)
                    result = CompositionParsers.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionParsers.fromJsonStream(stream, null)
                }
            } else {
                AnimLog.trace()
                fileType = CacheFileType.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, fileType)
                    result = CompositionParsers.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionParsers.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            AnimLog.trace()
            fileType = CacheFileType.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, stream, fileType)
                result = CompositionParsers.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionParsers.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // Only a successful parse promotes the temp file, by removing ".temp" from its path. A
        // failed parse leaves the temp file in place. A failed rename is only logged, and the
        // result is still returned.
        if (cacheKey != null && result.value != null) {
            val fileName = CacheStore.cacheFileName(url, fileType, true)
            val file = File(cache.cacheDir(), fileName)
            val targetPath = file.absolutePath.replace(".temp", "")
            val targetFile = File(targetPath)
            val renamed = file.renameTo(targetFile)
            targetFile.toString()
            AnimLog.trace()
            if (!renamed) {
                AnimLog.warn("Unable to rename cache file " + file.absolutePath + " to " + targetFile.absolutePath + ".")
            }
        }
        return result
    }

    fun currentState(): TransferState {
        return (this.value as MutableStateHolder).value as TransferState
    }

    /**
     * Validates the keyset, groups a primitive per ENABLED key by output prefix, and passes the
     * set to the wrapper registered for primitiveClass.
     */
    @Throws(GeneralSecurityException::class)
    fun createPrimitive(primitiveClass: Class<*>): Any? {
        val wrapper = KeyRegistry.WRAPPERS[primitiveClass] as PrimitiveWrapperSpec?
        val wrappedClass: Class<*>?
        if (wrapper == null) {
            wrappedClass = null
        } else {
            wrappedClass = wrapper.inputClass()
        }
        if (wrappedClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        }
        val keyset = this.value as KeysetMessage
        val defaultId = KeysetInfos.DEFAULT_ID
        val primaryKeyId = keyset.primaryKeyId()
        var enabledCount = 0
        var hasPrimary = false
        var onlyPublicKeys = true
        // Keys that are not ENABLED are skipped here and never become primitives. Each enabled key
        // needs key data and a known prefix type, and only one of them may carry the primary id.
        for (key in keyset.keyList() as List<KeyEntry>) {
            if (key.status() != KeyState.ENABLED) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.keyId()))
            }
            if (key.outputPrefixType() == PrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.keyId()))
            }
            if (key.status() == KeyState.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.keyId()))
            }
            if (key.keyId() == primaryKeyId) {
                if (hasPrimary) {
                    Failures.securityError("keyset contains multiple primary keys")
                    return null
                }
                hasPrimary = true
            }
            if (key.keyData().keyMaterialType() != MaterialType.ASYMMETRIC_PUBLIC) {
                onlyPublicKeys = false
            }
            enabledCount++
        }
        if (enabledCount != 0) {
            // A keyset without a primary is accepted only when every enabled key is asymmetric
            // public.
            if (!hasPrimary && !onlyPublicKeys) {
                Failures.securityError("keyset doesn't contain a valid primary key")
                return null
            }
            val primitiveSet = PrimitiveGroup(wrappedClass)
            val inputClass = primitiveSet.primitiveClass as Class<*>
            for (key in keyset.keyList() as List<KeyEntry>) {
                val status = key.status()
                val enabled = KeyState.ENABLED
                if (status == enabled) {
                    val primitive = KeyRegistry.newPrimitive(key.keyData().typeUrl(), key.keyData().value(), wrappedClass)
                    val entries = primitiveSet.entriesByPrefix as ConcurrentHashMap<Any, Any>
                    if (key.status() == enabled) {
                        val prefix: ByteArray
                        when (key.outputPrefixType()) {
                            // Five bytes: a marker byte, then the key id as 4 big-endian bytes.
                            // Example: TINK with id 0x01020304 gives 01 01 02 03 04; LEGACY and
                            // CRUNCHY start with 00 instead. RAW has an empty prefix.
                            PrefixType.LEGACY, PrefixType.CRUNCHY ->
                                prefix = ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
                            PrefixType.TINK ->
                                prefix = ByteBuffer.allocate(5).put(1.toByte()).putInt(key.keyId()).array()
                            PrefixType.RAW ->
                                prefix = PrefixFormats.EMPTY
                            else -> {
                                Failures.securityError("unknown output prefix type")
                                return null
                            }
                        }
                        val entry = PrimitiveEntry(primitive, prefix, key.status(), key.outputPrefixType())
                        val list = ArrayList<Any?>()
                        list.add(entry)
                        val identifier = entry.identifier()
                        val prefixKey = PrefixBytes(identifier)
                        // Keys that share a prefix, such as every RAW key, end up in one list,
                        // appended in keyset order. Stored lists are unmodifiable, so a merge
                        // replaces the list.
                        val previous = entries.put(prefixKey, Collections.unmodifiableList(list)) as List<*>?
                        if (previous != null) {
                            val merged = ArrayList<Any?>()
                            merged.addAll(previous)
                            merged.add(entry)
                            entries.put(prefixKey, Collections.unmodifiableList(merged))
                        }
                        if (key.keyId() == keyset.primaryKeyId()) {
                            if (entry.status == enabled) {
                                if (!primitiveSet.entriesFor(entry.identifier()).isEmpty()) {
                                    primitiveSet.primary = entry
                                    continue
                                }
                                ArgumentChecks.invalidArgument("the primary entry cannot be set to an entry which is not held by this primitive set")
                                return null
                            }
                            ArgumentChecks.invalidArgument("the primary entry has to be ENABLED")
                            return null
                        }
                        continue
                    }
                    Failures.securityError("only ENABLED key is allowed")
                    return null
                }
            }
            val registeredWrapper = KeyRegistry.WRAPPERS[primitiveClass] as PrimitiveWrapperSpec?
            if (registeredWrapper == null) {
                throw GeneralSecurityException("No wrapper found for " + inputClass.name)
            }
            // The wrapper's input class must equal the class the set was built for.
            if (!registeredWrapper.inputClass().equals(inputClass)) {
                throw GeneralSecurityException("Wrong input primitive class, expected " + registeredWrapper.inputClass() + ", got " + inputClass)
            }
            return registeredWrapper.wrap(primitiveSet)
        }
        Failures.securityError("keyset must contain at least one ENABLED key")
        return null
    }

    /**
     * Kind 27 prints the keyset's info summary instead of the default text.
     */
    override fun toString(): String {
        return when (kind) {
            27 -> KeysetInfos.infoOf(this.value as KeysetMessage).toString()
            else -> super.toString()
        }
    }

    /**
     * The view is hidden only if attached, but the callback always receives 0.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.setVisibility(View.GONE)
        }
        (this.value as VisibilityCallback).onVisibilityChanged(0)
    }

    /**
     * Locking the controller makes concurrent uncaught exceptions run one at a time. The calling
     * thread blocks until its job finishes.
     */
    fun handleUncaughtException(settings: SettingsSource?, thread: Thread, throwable: Throwable) {
        val controller = this.value as CrashController
        synchronized(controller) {
            val s = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            // 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", s, null)
            }
            CrashThreads.checkBackgroundThread()
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workerHolder.worker as BackgroundWorker
            val job = UncaughtExceptionTask(controller, currentTimeMillis, throwable, thread, settings)
            // Chain the job onto the worker's queue so it runs after any pending work.
            val task = synchronized(worker.lock) {
                // Swapping the tail under the worker lock keeps two callers from chaining onto the
                // same tail.
                worker.tail = worker.tail.continueWithTask(worker.executor, TaskContinuationAdapter(job, 6))
                worker.tail
            }
            try {
                // Failures are logged, not rethrown, so handling the crash cannot raise a second
                // exception.
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun performNodeAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Replaces the current state with [state], except that a running progress is only
     * replaced by a higher one and a completed state is kept.
     */
    fun updateState(state: TransferState) {
        val holder = this.value as MutableStateHolder
        var current: Any?
        var next: TransferState
        // Compare-and-set loop: if another thread changes the state between the read and the
        // write, the loop rereads and decides again.
        do {
            val value = holder.value
            current = value
            next = value as TransferState
            if (if (next is FailedState) false else next != IdleState.INSTANCE) {
                if (next !is ProgressState) {
                    if (next is CompletedState) {
                        // In a do-while, continue jumps to the condition with next equal to
                        // current. The same state is written back, which ends the loop.
                        continue
                    }
                    Failures.noBranchMatched()
                    return
                }
                // Equal or lower progress keeps the current state.
                if (state.progress <= next.progress) {
                    continue
                }
            }
            next = state
        } while (!holder.compareAndSet(current, next))
    }
}
