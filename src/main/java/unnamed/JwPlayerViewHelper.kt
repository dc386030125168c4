/*
 * Wires a JW Player view into fullscreen, scroll and activity handling. It also reports a view's
 * screen bounds as JSON and pushes orientation and connection-type values into the web player as a
 * JavaScript trigger call. The single target field plays a different role depending on how the
 * instance was built: a PlayerBridge from the four-argument constructor, a reused two-int array
 * from the empty one, or the web player object from the primary one. Each method casts target to
 * the type its role needs, so it must only be called on an instance built for that role.
 */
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
 * The JW Player view's helpers, split out of MediaHelper (its kinds 19 and 20): the fullscreen
 * helper set, the view's location on screen, and the orientation and connection-type messages to the
 * web player. A copy of JW Player internals: only the player copy (PlayerFactory, PlayerWebHost)
 * calls it.
 */
class JwPlayerViewHelper(@JvmField var target: Any?) {
    /**
     * Keeps only bridge, as target; createPlayerHelper later passes it to ViewScrollTracker.
     */
    constructor(
        first: PlayerBridge,
        events: PlayerEventSource,
        second: PlayerBridge,
        bridge: PlayerBridge,
    ) : this(bridge)

    /** The view-location role: [target] is the reused location array. */
    constructor() : this(IntArray(2))

    /**
     * Builds three parts for one player view: a fullscreen observer tied to the dialog's decor
     * view, an activity helper, and a scroll tracker chosen by the view's ancestors. It returns
     * them in a BundleUtils as first, second and third. It also registers a destroy hook that
     * dismisses the dialog.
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
        // The controller and the helper below both take the observer itself, so the observer is
        // created first and filled in afterwards.
        observer.controller = FullscreenController(observer, 3)
        observer.handler = handler
        observer.decorView = decorView
        // The fullscreen observer joins the lifecycle on the handler's thread (EventTask kind 21's
        // role, split out: the merged task's other kinds are library internals).
        handler.post { lifecycle.addObserver(observer) }
        observer.helper = FullscreenHelper(observer)
        val activityHelper = PlayerActivityHelper(activity, lifecycle, handler)
        // The dialog is dismissed when the dispatcher delivers ON_DESTROY.
        dispatcher.addObserver(
            LifecycleEvent2.ON_DESTROY,
            PlaybackStateListener { dialog.dismiss() }
        )
        val parent = view.getParent()
        // Both the support-library and the AndroidX RecyclerView names are tried by reflection,
        // and the first one that loads wins. A ClassNotFoundException just moves on to the next
        // name. If neither class loads, the RecyclerView search is skipped.
        val classNames =
            arrayOf("android.support.v7.widget.RecyclerView", "androidx.recyclerview.widget.RecyclerView")
        var recyclerViewClass: Class<*>? = null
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
            // Walks every ancestor, not just the direct parent, so a player nested inside an item
            // layout still counts as being inside the RecyclerView.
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
        // With no RecyclerView ancestor, a ListView ancestor gives a ListScrollTracker. Otherwise
        // the ViewScrollTracker fallback casts target to PlayerBridge.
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
        val helper = BundleUtils(24)
        helper.first = tracker
        helper.second = activityHelper
        helper.third = observer
        return helper
    }

    /**
     * A null view gives zero bounds. Otherwise the array held in target is refilled on each call
     * and read straight away. For example, a 300×200 view at x 40, y 120 gives bounds(40, 120,
     * 300, 200).
     */
    fun getViewLocationOnScreen(view: View?): JSONObject {
        val location = target as IntArray
        return if (view == null) ViewJson.bounds(0, 0, 0, 0) else {
            val width = view.getWidth()
            val height = view.getHeight()
            view.getLocationOnScreen(location)
            return ViewJson.bounds(location[0], location[1], width, height)
        }
    }

    fun notifyOrientation(orientation: Int) {
        // Only 0 and 1 pass; any other value goes to Errors.invalidArgument and nothing is sent.
        if (orientation < 0 || orientation > 1) {
            Errors.invalidArgument("Invalid Orientation supplied: " + orientation.toString())
            return
        }
        val os = arrayOfNulls<Any>(1)
        val obj = JSONObject()
        os[0] = obj
        try {
            // The value travels as a one-key JSON object inside the script. For example,
            // orientation 1 produces playerInstance.trigger('mobile-sdk-lt', {"o":1});.
            obj.put("o", orientation)
            (target as com.longtailvideo.jwplayer.h.z)
                .a(String.format("playerInstance.trigger('mobile-sdk-lt', %s);", *os))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun notifyConnectionType(connectionType: Int) {
        // Accepts 0 through 3. For example, 2 is sent as {"cx":2} in the same trigger call, while
        // -1 or 4 is rejected without sending.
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
}
