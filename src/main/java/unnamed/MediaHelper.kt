package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.widget.ListView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.FutureCallback
import com.jwplayer.lifecycle.LifecycleEventDispatcher
import com.jwplayer.pub.view.JWPlayerView
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import com.fenvetix.abtests.BcRemoteConfig

/**
 * Serves many roles: kind decides which methods apply and what type target holds. Calling a method
 * meant for another kind fails on the cast.
 */
class MediaHelper private constructor(
    val kind: Int,
    var target: Any?,
) : FutureCallback<Any?>, ViewBoundsCallback, Provider3, OnCompleteListener<Any?>, ResultHandler {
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

    /**
     * bridge becomes target, which createPlayerHelper casts to PlayerBridge for the fallback
     * tracker.
     */
    constructor(
        first: PlayerBridge,
        events: PlayerEventSource,
        second: PlayerBridge,
        bridge: PlayerBridge,
    ) : this(19, bridge)

    constructor(size: Int) : this(3, AppUtils7.wrapNullable(IntArray(size)))

    /**
     * Subtracts the top margin so the margin counts as part of the child. Example: decorated top
     * 40 and margin 8 give 32.
     */
    override fun getChildTopWithMargin(view: View): Int {
        val layoutParams = view.getLayoutParams() as androidx.recyclerview.widget.RecyclerView.LayoutParams
        return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getDecoratedTop(view) - layoutParams.topMargin
    }

    /**
     * Start is measured vertically, as top padding.
     */
    override fun getParentStart(): Int = (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getPaddingTop()

    /**
     * Example: height 1000 and bottom padding 24 give an end of 976.
     */
    override fun getParentEnd(): Int {
        val layoutManager = target as androidx.recyclerview.widget.RecyclerView.LayoutManager
        return layoutManager.getHeight() - layoutManager.getPaddingBottom()
    }

    /**
     * Builds the fullscreen observer, the activity helper and a scroll tracker, and returns all
     * three bundled. The dialog is dismissed on ON_DESTROY.
     */
    fun createPlayerHelper(
        activity: Activity,
        handler: Handler,
        lifecycle: LifecycleHost,
        view: JWPlayerView,
        dialog: PlayerDialog,
        dispatcher: LifecycleEventDispatcher,
    ): BundleUtils {
        val decorView = dialog.getWindow().getDecorView()
        val observer = FullscreenLifecycleObserver()
        observer.controller = FullscreenController(observer, 3)
        observer.handler = handler
        observer.decorView = decorView
        // The fullscreen observer joins the lifecycle on the handler's thread (EventTask kind 21's
        // role, split out: the merged task's other kinds are library internals).
        handler.post { lifecycle.addObserver(observer) }
        observer.helper = FullscreenHelper(observer)
        val activityHelper = PlayerActivityHelper(activity, lifecycle, handler)
        dispatcher.addObserver(
            LifecycleEvent2.ON_DESTROY,
            PlaybackStateListener { dialog.dismiss() }
        )
        val parent = view.getParent()
        val classNames =
            arrayOf("android.support.v7.widget.RecyclerView", "androidx.recyclerview.widget.RecyclerView")
        var recyclerViewClass: Class<*>? = null
        // Tries the support class first, then AndroidX. A missing class is skipped, and if neither
        // loads, no RecyclerView check is made.
        for (className in classNames) {
            try {
                recyclerViewClass = Class.forName(className)
                break
            } catch (e: ClassNotFoundException) {
            }
        }
        // the scroll tracker depends on whether the player sits in a RecyclerView, a ListView or neither
        var listTracker: ListScrollTracker? = null
        var tracker: Any? = null
        if (recyclerViewClass != null) {
            var current: ViewParent? = parent
            // Walks the whole ancestor chain, so a RecyclerView several levels up still matches.
            while (current != null) {
                if (recyclerViewClass.isInstance(current)) {
                    val recyclerTracker = RecyclerScrollTracker(view)
                    recyclerTracker.handler = handler
                    recyclerTracker.dialog = dialog
                    tracker = recyclerTracker
                    break
                }
                current = current.getParent()
            }
        }
        // Walks the ancestors again looking for a ListView. If there is neither a RecyclerView nor
        // a ListView, a plain view tracker is used.
        if (tracker == null) {
            var current: ViewParent? = view.getParent()
            while (true) {
                if (current == null) break
                if (current is ListView) {
                    listTracker = ListScrollTracker(view, dialog)
                    break
                }
                current = current.getParent()
            }
            tracker = if (listTracker != null) listTracker else ViewScrollTracker(view, dialog, target as PlayerBridge)
        }
        // Slots: first is the tracker, second the activity helper, third the fullscreen observer.
        val helper = BundleUtils(24)
        helper.first = tracker
        helper.second = activityHelper
        helper.third = observer
        return helper
    }

    override fun getChildAt2(index: Int): View? {
        return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getChildAt(index)
    }

    /**
     * Example: decorated bottom 200 and bottom margin 8 give 208.
     */
    override fun getChildBottomWithMargin(view: View): Int {
        val layoutParams = view.getLayoutParams() as androidx.recyclerview.widget.RecyclerView.LayoutParams
        return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    /**
     * Writes x and y into target, so the array needs at least two slots. Kind 20 supplies
     * IntArray(2).
     */
    fun getViewLocationOnScreen(view: View?): JSONObject {
        val location = target as IntArray
        // A null view reports all-zero bounds instead of failing.
        return if (view == null) ViewJson.bounds(0, 0, 0, 0) else {
            val width = view.getWidth()
            val height = view.getHeight()
            // Overwrites target in place, so it only holds the latest view's position.
            view.getLocationOnScreen(location)
            return ViewJson.bounds(location[0], location[1], width, height)
        }
    }

    override fun get(): Any? {
        val instance: Any?
        when (kind) {
            7 -> {
                val holder = (target as DependencyProvider).get() as DependencyHolder
                instance = GatewayHolder(holder)
            }

            else -> {
                val tracker = (target as Provider3).get() as BcRemoteConfig
                instance = TrackerWrapper(tracker)
            }
        }
        return instance
    }

    fun notifyOrientation(orientation: Int) {
        // Only 0 and 1 are accepted. Any other value is reported as invalid and nothing is sent.
        if (orientation < 0 || orientation > 1) {
            Errors.invalidArgument("Invalid Orientation supplied: " + orientation.toString())
            return
        }
        val os = arrayOfNulls<Any>(1)
        val obj = JSONObject()
        os[0] = obj
        try {
            // For orientation 1 this sends playerInstance.trigger('mobile-sdk-lt', {"o":1}); to
            // the player.
            obj.put("o", orientation)
            (target as com.longtailvideo.jwplayer.h.z)
                .a(String.format("playerInstance.trigger('mobile-sdk-lt', %s);", *os))
        } catch (e: JSONException) {
            // A JSON error is printed and swallowed, so callers never see it.
            e.printStackTrace()
        }
    }

    fun notifyConnectionType(connectionType: Int) {
        // Accepts 0 through 3. Values out of range are reported and not sent.
        if (connectionType < 0 || connectionType > 3) {
            Errors.invalidArgument("Invalid Connection Type supplied: " + connectionType.toString())
            return
        }
        val os = arrayOfNulls<Any>(1)
        val obj = JSONObject()
        os[0] = obj
        try {
            obj.put("cx", connectionType)
            (target as com.longtailvideo.jwplayer.h.z)
                .a(String.format("playerInstance.trigger('mobile-sdk-lt', %s);", *os))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    suspend fun awaitResult(collector: ChangedKeysCollector) {
        (target as EventDispatcher).collect(collector)
    }

    /**
     * Only the map lookup holds the lock on this, and resolve runs after the lock is released. A
     * missing key yields null.
     */
    fun getDefinition(key: String?): Identifiable? =
        synchronized(this) {
            (target as HashMap<Any?, *>)[key] as DefinitionEntry?
        }?.resolve()

    /**
     * Sends what=3, arg1=2 to the remote Messenger. The children-changed options are always null
     * here.
     */
    @Throws(RemoteException::class)
    fun sendMediaItems(bundle: Bundle?, mediaId: String?, list: List<*>?) {
        val bundle2 = Bundle()
        bundle2.putString("data_media_item_id", mediaId)
        bundle2.putBundle("data_options", bundle)
        bundle2.putBundle("data_notify_children_changed_options", null)
        // A null list leaves the item-list key out entirely rather than sending an empty list.
        if (list != null) {
            bundle2.putParcelableArrayList(
                "data_media_item_list",
                MiscHelpers.copyParcelableList(list, MediaBrowserCompat.MediaItem.CREATOR)
            )
        }
        val obtain = Message.obtain()
        obtain.what = 3
        obtain.arg1 = 2
        obtain.data = bundle2
        (target as Messenger).send(obtain)
    }

    @Throws(JSONException::class)
    fun parseSettings(obj: JSONObject): TrackerConfig {
        // Only version 3 gets JsonParserA, and any other version logs an error and falls back to
        // MixedTypeAdapter. A missing version key throws JSONException.
        val i = obj.getInt("settings_version")
        val jm: ItemParser =
            if (i != 3) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.",
                    null
                )
                MixedTypeAdapter(19)
            } else {
                JsonParserA(19)
            }
        return jm.parse(target as TimeProvider, obj)
    }

    fun removeEntry(key: WorkKey): WorkToken? =
        (target as LinkedHashMap<Any?, *>).remove(key) as WorkToken?

    fun removeAllForName(name: String): List<Any?> {
        // Matches are collected first and removed afterwards, because removing entries while
        // iterating would throw ConcurrentModificationException.
        val tokens = target as LinkedHashMap<Any?, Any?>
        val removed = LinkedHashMap<Any?, Any?>()
        for (entry in tokens.entries) {
            if (((entry.key as WorkKey).specId) == name) {
                removed[entry.key] = entry.value
            }
        }
        for (key in removed.keys) {
            tokens.remove(key)
        }
        // The returned tokens keep the map's insertion order.
        return removed.values.toList()
    }

    /**
     * An exception takes priority. Otherwise a cancelled task cancels the continuation, and a
     * completed one resumes with its result, which may be null.
     */
    override fun onComplete(task: Task<Any?>) {
        val continuation = target as PendingContinuation
        val exception = task.getException()
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.getResult()))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    /**
     * Here target is the command name. Errors are logged, not rethrown.
     */
    override fun onFailure(e: Throwable) {
        AppHelpers2.logWarningWithThrowable(
            "MediaNtfMng",
            "custom command " + (target as String) + " produced an error: " + e.message,
            e
        )
    }

    override fun onSuccess(result: Any?) {
        val commandResult = result as CommandResult
    }

    suspend fun queryService(query: String?): Any? {
        val helper = target as ResourceHelper
        val service = helper.target as ServiceApi?
            ?: throw UninitializedPropertyAccessException("lateinit property service has not been initialized")
        val response = (service as ServiceApiImpl).query(query)
        return (response as ApiResult<*>).unwrap()
    }

    /**
     * Get-or-insert: repeated calls with the same key return the same token.
     */
    fun getOrCreateEntry(key: WorkKey): WorkToken {
        val tokens = target as LinkedHashMap<Any?, Any?>
        var token = tokens[key]
        if (token == null) {
            token = WorkToken(key)
            tokens[key] = token
        }
        return token as WorkToken
    }

    private companion object {
        /**
         * The default branch covers every unlisted kind, so a new kind gets IntervalTracker(500L)
         * unless it is listed here.
         */
        fun initialTarget(kind: Int): Any? =
            when (kind) {
                10 -> LinkedHashMap<Any?, Any?>()
                13 -> HashMap<Any?, Any?>()
                14 -> ResourceHelper(27)
                17 -> ByteReader()
                20 -> IntArray(2)
                else -> IntervalTracker(500L)
            }
    }
}
