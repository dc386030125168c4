package unnamed

import com.airbnb.lottie.network.FileExtension as FileType
import androidx.recyclerview.widget.GridLayoutManager
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.leanback.widget.GridLayoutManager
import androidx.work.impl.WorkDatabase
import com.fenvetix.pregbaby.PregBabyApplication
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each instance plays one role, chosen by type at construction. Each method casts target to the
 * type its role expects, so a method from another role fails on the cast.
 */
class ResourceHelper : CursorSource, Provider3, ActivityEventListener, ContentMarker,
    ImageHeaderReader, ItemFactory, FrameWriter, ViewBinder, SizeProvider {
    // Selects which role this instance plays and how `target` is interpreted.
    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    companion object {
        @JvmField
        val defaultFactory = FactoryHolder(1)

        @JvmField
        val PROJECTION = arrayOf(
            MediaStore.Video.Thumbnails.DATA
        )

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
        fun buildCacheFileName(
            str: String,
            fileType: FileType,
            isTemp: Boolean
        ): String {
            val extension = if (isTemp) fileType.tempExtension() else fileType.extension

            var name = str.replace("\\W+".toRegex(), "")
            // Names that would exceed the length limit are replaced by their MD5 hash.
            val maxFileNameLength = 242 - extension.length
            // A longer name becomes 32 hex digits, two per MD5 byte. If MD5 is unavailable, the
            // name is cut to maxFileNameLength instead.
            if (name.length > maxFileNameLength) {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val bytes = messageDigest.digest(name.toByteArray())
                    val sb = StringBuilder()
                    for (i in bytes.indices) {
                        val b = bytes[i]
                        sb.append(String.format("%02x", b))
                    }
                    name = sb.toString()
                } catch (ignored: NoSuchAlgorithmException) {
                    name = name.substring(0, maxFileNameLength)
                }
            }
            return "lottie_cache_" + name + extension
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
            else -> {
                var factory: ExtensionInfoRepository?
                try {
                    val clazz =
                        Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                    val method = clazz.getDeclaredMethod("getInstance")

                    factory = method.invoke(null) as ExtensionInfoRepository?
                } catch (e: Exception) {
                    factory = defaultFactory
                }

                // The shared default instance comes first in the composite, ahead of the looked-up
                // factory.
                val factories = arrayOf<ExtensionInfoRepository?>(FactoryHolder.defaultInstance, factory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                val charset: Charset = ProtoInternal.charset
                target = composite
                return
            }
        }
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(editText: EditText) {
        this.type = 20
        val helper = CommunityAnalyticsHolder()
        helper.editText = editText

        val watcher = EmojiTextWatcher(editText)
        helper.watcher = watcher
        editText.addTextChangedListener(watcher)

        // One shared editable factory, created lazily.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // The class is loaded without being initialized. If it cannot be found,
                        // watcherClass stays unset and the factory is still published.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // Every EditText built this way shares the one factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance)

        this.target = helper
    }

    constructor(output: ProtoOutputStream) {
        this.type = 13
        NullChecks.checkNotNull(output, "output")
        this.target = output
        // writeGroupField passes output.writer to the schema, so nested writes come back through
        // this instance.
        output.writer = this
    }

    constructor(kaa: AdConfigHelper, target: ResourceHelper) {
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

    constructor(keyManager: com.google.crypto.tink.internal.KeyTypeManager<*>, primitiveClass: Class<*>) {
        this.type = 28
        // Void is always accepted. Any other class must be one of the manager's supported primitives.
        if (!keyManager.supportedPrimitives().contains(primitiveClass)
            && Void::class.java != primitiveClass
        ) {
            Failures.fail(
                "Given internalKeyMananger " + keyManager.toString() +
                        " does not support primitive class " + primitiveClass.name
            )
            throw NullPointerException()
        }
        this.target = keyManager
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

    /**
     * Start and end padding both use collapsedPadding, and width and height both use
     * collapsedSize, so the layout params are square.
     */
    override fun getStartPadding(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun getEndPadding(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun query(uri: Uri): Cursor? {
        // The video id comes from the uri's last path segment and is bound as a selection
        // argument. Only mini thumbnails match.
        val selectionArgs = arrayOf(
            uri.lastPathSegment
        )
        return (target as ContentResolver).query(
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            PROJECTION,
            MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
            selectionArgs,
            null as String?
        )
    }

    /**
     * There is a single event, at time 0. Before it the next index is 0; from it on there is none
     * (-1).
     */
    override fun getNextEventIndex(time: Long): Int {
        return if (time < 0L) 0 else -1
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 exists; any other index fails the check.
        Checks.checkArgument(index == 0)
        return 0L
    }

    override fun getEventCount(): Int {
        return 1
    }

    override fun getCues(time: Long): List<*>? {
        // Cues from target apply at or after time 0; earlier times get an empty list.
        return if (time >= 0L) this.target as List<*>? else Collections.EMPTY_LIST
    }

    override fun create(): Any {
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

    @Throws(EndOfFileException::class)
    override fun readUInt16(): Int {
        // Big-endian: the first byte is the high one, e.g. 0x01 then 0x02 gives 258.
        val high = readUInt8().toInt() shl 8
        return readUInt8().toInt() or high
    }

    @Throws(EndOfFileException::class)
    override fun readBytes(i: Int, bArr: ByteArray): Int {
        var read = 0
        var bytesRead = 0
        // InputStream.read may return fewer bytes than asked, so reading loops until i bytes
        // arrive or the stream ends.
        while (read < i) {
            bytesRead = (target as InputStream).read(bArr, read, i - read)
            if (bytesRead == -1) {
                break
            }
            read += bytesRead
        }
        // A short read that hit the end still returns its count; only reaching the end before any
        // byte throws. With i of 0 the loop is skipped and 0 is returned.
        if (read != 0 || bytesRead != -1) {
            return read
        }
        throw EndOfFileException()
    }

    @Throws(EndOfFileException::class)
    override fun readUInt8(): Short {
        // read() gives 0..255, or -1 at end of stream.
        val b = (target as InputStream).read()
        if (b == -1) {
            throw EndOfFileException()
        }
        return b.toShort()
    }

    override fun skip(j: Long): Long {
        val inputStream = target as InputStream
        // Negative counts skip nothing.
        if (j < 0) {
            return 0
        }
        var toSkip = j
        while (toSkip > 0) {
            val skipped = inputStream.skip(toSkip)
            // InputStream.skip may return 0 before the end. Reading one byte tells a stall from
            // end of stream, and that byte counts as skipped.
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    break
                } else {
                    toSkip--
                }
            } else {
                toSkip -= skipped
            }
        }
        // Returns the bytes actually skipped, e.g. asking for 10 with 4 left returns 4.
        return j - toSkip
    }

    override fun onApplyWindowInsets(
        view: View?,
        insets: InsetsSnapshot
    ): InsetsSnapshot {
        var result = insets

        when (type) {
            // This branch keeps left, right and bottom insets and does not read the top inset.
            9 -> {
                val holder = target as LoaderHolder
                holder.leftInset = insets.leftInset()
                holder.rightInset = insets.rightInset()
                holder.bottomInset = insets.bottomInset()

                holder.updateInsets()
            }

            10 -> {
                val holder = target as BottomSheetHolder

                val current = holder.edgeToEdgeCallback
                // The previous callback is removed first, so this holder never leaves more than
                // one edge-to-edge callback on the behavior.
                if (current != null) {
                    holder.behavior.removeBottomSheetCallback(current)
                }

                val callback = EdgeToEdgeSheetCallback(holder.sheetContainer, insets)
                holder.edgeToEdgeCallback = callback
                callback.setWindow(holder.window)
                holder.behavior.addBottomSheetCallback(holder.edgeToEdgeCallback!!)
            }

            else -> {
                val coordinatorLayout = (target as CoordinatorLayout)

                // Equal insets are skipped, so repeated dispatches cause no relayout.
                if (coordinatorLayout.o != insets) {
                    coordinatorLayout.o = insets

                    val isTopSet = insets.topInset() > 0
                    coordinatorLayout.p = isTopSet

                    // Drawing stays enabled while there is a top inset or a background.
                    coordinatorLayout.setWillNotDraw(!isTopSet && coordinatorLayout.getBackground() == null)

                    // Each fitsSystemWindows child with a behavior receives the insets left by the
                    // previous one, and dispatch stops once they are consumed.
                    if (!insets.impl.isConsumed()) {
                        val childCount = coordinatorLayout.getChildCount()
                        for (i in 0..<childCount) {
                            val child = coordinatorLayout.getChildAt(i)
                            val viewTags = ViewRegistry.tags
                            if (child.getFitsSystemWindows()) {
                                val lp = child.layoutParams as CoordinatorChildParams
                                val behavior = lp.behavior
                                if (behavior != null) {
                                    result = behavior.onApplyWindowInsets(
                                        coordinatorLayout,
                                        child,
                                        result
                                    )
                                    if (result.impl.isConsumed()) {
                                        break
                                    }
                                }
                            }
                        }
                    }

                    coordinatorLayout.requestLayout()
                }
            }
        }

        // Types 9 and 10 return the insets unchanged; the coordinator branch may return insets
        // changed by child behaviors.
        return result
    }

    @Throws(IOException::class)
    fun writeMessageField(i: Int, bytes: ProtoBytes?) {
        (target as ProtoOutputStream).writeBytesField(i, bytes)
    }

    @Throws(IOException::class)
    fun writeGroupField(i: Int, `object`: Any?, schema: ProtoSchema) {
        val output = target as ProtoOutputStream
        val message = `object` as androidx.datastore.preferences.protobuf.a?
        output.writeTag(i, 3)
        schema.writeTo(message, output.writer)
        output.writeTag(i, 4)
    }

    fun getNetworkCacheDir(): File {
        val context = (target as CacheContextHolder).appContext
        val cacheDirName = "lottie_network_cache"
        val cacheDir = File(context.cacheDir, cacheDirName)
        // A plain file with the directory's name is deleted so the directory can be created in its
        // place.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    @Throws(IOException::class)
    fun writeStreamToCache(
        url: String,
        `is`: InputStream,
        extension: FileType
    ): File {
        // Written under the temp extension; findCachedFile looks only for non-temp names.
        val fileName = buildCacheFileName(url, extension, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            // Both streams are closed even if copying fails. The input stream is closed here, so
            // callers cannot reuse it.
            try {
                val buffer = ByteArray(1024)
                var read: Int
                while ((`is`.read(buffer).also { read = it }) != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            `is`.close()
        }
        return file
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

    fun restoreItemState(
        view: Any?,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int
    ) {
        val gridLayoutManager = target as GridLayoutManager
        val state = gridLayoutManager.I
        val childView = view as View
        var edge = i4
        // Int.MIN_VALUE or Int.MAX_VALUE means no edge was given. It then falls back to the main
        // axis start padding, or to size minus end padding when G.c is set.
        if (edge == Int.MIN_VALUE || edge == Int.MAX_VALUE) {
            if (!gridLayoutManager.G.c) {
                edge = (state.mainAxis as AxisAlignment).startPadding
            } else {
                val axis = state.mainAxis as AxisAlignment
                edge = axis.size - axis.endPadding
            }
        }
        val end: Int
        val start: Int
        // The child spans i2 along the main axis: forward from edge, or backward ending at edge
        // when G.c is set. For example, edge 100 and i2 40 give 100..140 or 60..100.
        if (!gridLayoutManager.G.c) {
            end = i2 + edge
            start = edge
        } else {
            start = edge - i2
            end = edge
        }
        val secondaryStart = gridLayoutManager.m(i3) + (state.secondaryAxis as AxisAlignment).startPadding - gridLayoutManager.u
        val stateSaver = gridLayoutManager.N
        // Saved state is keyed by the position string and removed as it is applied, so it is
        // restored only once.
        if (stateSaver.cache != null) {
            val index = Integer.toString(i)
            val savedState =
                (stateSaver.cache as ChildStateCache).remove(index) as SparseArray<Parcelable>?
            if (savedState != null) {
                childView.restoreHierarchyState(savedState)
            }
        }
        gridLayoutManager.r(childView, i3, start, end, secondaryStart)

        if (!gridLayoutManager.h.g) {
            gridLayoutManager.M()
        }

        if ((gridLayoutManager.n and 3) != 1) {
            val smoothScroller = gridLayoutManager.r
            if (smoothScroller != null) {
                val grid = smoothScroller.grid

                if (smoothScroller.deferred) {
                    val moves = smoothScroller.pendingMoves
                    if (moves != 0) {
                        smoothScroller.pendingMoves = grid.x(moves, true)
                    }
                }

                val pendingMoves = smoothScroller.pendingMoves
                if (pendingMoves == 0 || pendingMoves > 0 && grid.p() ||
                    smoothScroller.pendingMoves < 0 && (grid.getItemCount() == 0 || grid.d.K(0) != null)
                ) {
                    smoothScroller.a = grid.p

                    smoothScroller.e()
                }
            }
        }
    }

    fun attachItemView(
        i: Int,
        isAppend: Boolean,
        outChild: Array<Any?>,
        didScroll: Boolean
    ): Int {
        val gridLayoutManager = target as GridLayoutManager

        // Positions passed in are offset by gridLayoutManager.i; getItemCount adds the same offset
        // back.
        val position = i - gridLayoutManager.i
        val child: View = gridLayoutManager.m.d(position)

        gridLayoutManager.d.O(child)
        // A removed child is not added or focused, but it is still returned through outChild and
        // measured.
        if (!(child.layoutParams as GridChildParams).a.isRemoved) {
            // After a scroll the child is added as disappearing. Index 0 puts a prepended child
            // before the others.
            if (didScroll) {
                if (isAppend) {
                    gridLayoutManager.addDisappearingView(child)
                } else {
                    gridLayoutManager.addDisappearingView(
                        child,
                        0
                    )
                }
            } else {
                if (isAppend) {
                    gridLayoutManager.addView(child)
                } else {
                    gridLayoutManager.addView(child, 0)
                }
            }
            val visibility = gridLayoutManager.t
            // View.NO_ID means no visibility override.
            if (visibility != View.NO_ID) {
                child.setVisibility(visibility)
            }
            val scroller = gridLayoutManager.r
            if (scroller != null) {
                val grid = scroller.grid
                if (!scroller.deferred) {
                    val direction = scroller.pendingMoves
                    if (direction != 0) {
                        val focusPosition = grid.p
                        var targetPosition = if (direction > 0) {
                            focusPosition + grid.E
                        } else {
                            focusPosition - grid.E
                        }
                        var found: View? = null
                        // Walks from the focus position in steps of grid.E and stops at the first
                        // position with no view. Each visible candidate that can hold focus uses
                        // up one pending move.
                        while (scroller.pendingMoves != 0) {
                            val candidate = scroller.b.n.findViewByPosition(targetPosition) ?: break
                            if (candidate.getVisibility() == View.VISIBLE && (!grid.hasFocus() || candidate.hasFocusable())) {
                                grid.p = targetPosition
                                if (scroller.pendingMoves > 0) {
                                    scroller.pendingMoves--
                                } else {
                                    scroller.pendingMoves++
                                }
                                found = candidate
                            }
                            if (scroller.pendingMoves > 0) {
                                targetPosition += grid.E
                            } else {
                                targetPosition -= grid.E
                            }
                        }
                        if (found != null && grid.hasFocus()) {
                            // Bit 0x20 of grid.n is set only while requestFocus runs.
                            grid.n = grid.n or 0x20
                            found.requestFocus()
                            grid.n = grid.n and 0x20.inv()
                        }
                    }
                }
            }

            val focusMode = gridLayoutManager.n
            if ((focusMode and 3) != 1) {
                if (i == gridLayoutManager.p && gridLayoutManager.r == null) {
                    gridLayoutManager.e()
                }
            } else if ((focusMode and 4) == 0) {
                val pendingFocus = focusMode and 0x10
                if (pendingFocus == 0 && i == gridLayoutManager.p) {
                    gridLayoutManager.e()
                } else if (pendingFocus != 0 && i >= gridLayoutManager.p && child.hasFocusable()) {
                    gridLayoutManager.p = i
                    gridLayoutManager.n = gridLayoutManager.n and 0x10.inv()
                    gridLayoutManager.e()
                }
            }

            gridLayoutManager.t(child)
        }
        outChild[0] = child
        if (gridLayoutManager.e == 0) {
            return gridLayoutManager.j(child)
        } else {
            return gridLayoutManager.i(child)
        }
    }

    fun detachItemView(i: Int) {
        val gridLayoutManager = target as GridLayoutManager
        val view = gridLayoutManager.findViewByPosition(i - gridLayoutManager.i)
        val recycler = gridLayoutManager.m
        // When the low two bits of n equal 1 the view is scrapped; otherwise it is removed and
        // recycled. The call throws if no view exists at the position.
        if ((gridLayoutManager.n and 3) == 1) {
            gridLayoutManager.detachAndScrapView(view!!, recycler)
        } else {
            gridLayoutManager.removeAndRecycleView(view!!, recycler)
        }
    }

    fun getDecoratedSize(i: Int): Int {
        val gridLayoutManager = target as GridLayoutManager
        val childView = gridLayoutManager.findViewByPosition(i - gridLayoutManager.i)
        val rect: Rect = GridLayoutManager.Q
        // Measured with decorations and margins into the shared Rect Q, which each call
        // overwrites.
        gridLayoutManager.getDecoratedBoundsWithMargins(childView!!, rect)
        return if (gridLayoutManager.e == 0) {
            rect.width()
        } else {
            rect.height()
        }
    }

    fun getDecoratedEnd(i: Int): Int {
        val gridLayoutManager = target as GridLayoutManager
        val childView = gridLayoutManager.findViewByPosition(i - gridLayoutManager.i)
        // Bit 0x40000 of n selects the decorated end; otherwise the decorated start is returned.
        val reversed = gridLayoutManager.n and 0x40000
        val orientationHelper = gridLayoutManager.f
        return if (reversed != 0) {
            orientationHelper.getDecoratedEnd(childView)
        } else {
            orientationHelper.getDecoratedStart(childView)
        }
    }

    fun getItemCount(): Int {
        val gridLayoutManager = target as GridLayoutManager
        // Adds back the offset subtracted from positions in the lookups above.
        return gridLayoutManager.h.b() + gridLayoutManager.i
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

    @Throws(InvalidAlgorithmParameterException::class)
    fun buildProtoResult(format: com.google.crypto.tink.shaded.protobuf.ByteString?): com.google.crypto.tink.proto.KeyData? {
        @Suppress("UNCHECKED_CAST")
        val keyManager = target as com.google.crypto.tink.internal.KeyTypeManager<com.google.crypto.tink.shaded.protobuf.MessageLite>
        try {
            @Suppress("UNCHECKED_CAST")
            val keyFactory = keyManager.keyFactory() as com.google.crypto.tink.internal.KeyTypeManager.KeyFactory<com.google.crypto.tink.shaded.protobuf.MessageLite, com.google.crypto.tink.shaded.protobuf.MessageLite>
            val parsedFormat = keyFactory.parseKeyFormat(format)
            keyFactory.validateKeyFormat(parsedFormat)
            val key = keyFactory.createKey(parsedFormat)
            // Tink's KeyData builder: type URL, the key's serialized bytes and its material type.
            return com.google.crypto.tink.proto.KeyData.newBuilder()
                .setTypeUrl(keyManager.getKeyType())
                .setValue(key.toByteString())
                .setKeyMaterialType(keyManager.keyMaterialType())
                .build()
        } catch (e: InvalidProtocolBufferException) {
            ErrorReporter.report("Unexpected proto", e)
            return null
        }
    }

    fun findCachedFile(url: String): File? {
        // Checked in the order JSON, ZIP, GZIP. The first existing file wins, and null is returned
        // if none exists.
        val jsonFile = File(getNetworkCacheDir(), buildCacheFileName(url, FileType.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getNetworkCacheDir(), buildCacheFileName(url, FileType.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(getNetworkCacheDir(), buildCacheFileName(url, FileType.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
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
