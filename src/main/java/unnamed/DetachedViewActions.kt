/*
 * Keeps several unrelated callbacks in one class. The `target` field holds the object each method
 * casts and acts on: a pager holder, a location buffer, a socket connection, a delegate converter,
 * a tree type adapter, a RecyclerView or the memory details activity. `type` is read only by
 * buildViewRectJson, where 15 picks a fixed rect with an output-device flag. The Context
 * constructor sets type 7 and stores a preferences store as target, clearing it once when its
 * marker file is first created. Each method needs target to hold the type it casts to, or it
 * throws.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Optional
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The roles of ViewActions that no file in the build uses (the copies of library internals among
 * them): kept here unchanged, out of the build.
 */
class DetachedViewActions : ViewCommand, Converter2, PacketListener, DeserializationContext, OverlayToggleListener, InsetsListener {
    // Selects which behaviour the shared methods use
    val type: Int
    /**
     * Null unless the second or third constructor sets it. A method called while it holds a
     * different type fails on its cast.
     */
    var target: Any? = null

    constructor(type: Int) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(context: Context) {
        this.type = 7
        var sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        this.target = sharedPreferences
        var noBackupFilesDir = ResourceColors.getNoBackupFilesDir(context)
        // The marker file records that this check has run. While it is missing, any entries
        // already in the preferences are treated as restored state.
        var file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (file.exists()) {
            return
        }
        try {
            // createNewFile returns true only for the call that actually creates the file, so the
            // clearing runs at most once per marker, even if two instances race.
            if (file.createNewFile()) {
                var isEmpty =
                    synchronized(this) {
                        // Both preference accesses lock the instance being built, not the
                        // preferences themselves.
                        sharedPreferences.all.isEmpty()
                    }
                if (!isEmpty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state")
                    synchronized(this) {
                        // commit writes synchronously, so the store is empty on disk before the
                        // constructor returns.
                        sharedPreferences.edit().clear().commit()
                    }
                }
            }
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for the tag; otherwise it is silently dropped.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d(
                    "FirebaseMessaging",
                    "Error creating file in no backup dir: ${e.message}"
                )
            }
        }
    }


    /**
     * The index comes from the view passed in, but the page change is applied to the holder's
     * pager, and only when user input is enabled on it. Always returns true.
     */
    override fun goToNextPage(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = target as CursorHolder
        // The index comes from the pager passed in, not from the target pager. For example, if the
        // passed pager is on item 2, the holder's pager moves to 3 with a smooth scroll, whatever
        // item it was on.
        var nextItem = pager.currentItem + 1
        val targetPager = holder.viewPager as ViewPager2
        if (targetPager.isUserInputEnabled) {
            targetPager.setCurrentItem(nextItem, true)
        }

        return true
    }

    fun buildViewRectJson(view: View?): JSONObject {
        val type = this.type
        // Type 15 ignores both the view and target, and returns an all-zero rect that carries only
        // the output-device flag.
        if (type == 15) {
            val jSONObject = OmidJsonUtils.createRect(0, 0, 0, 0)
            val currentStatus = OutputDeviceMonitor.currentStatus
            val uiModeManager = AppFirstUtils.uiModeManager
            // Mode type 1 (normal) maps to MOBILE and 4 (television) to CTV. Any other mode, or a
            // missing manager, gives OTHER.
            val deviceCategory = if (uiModeManager != null) {
                when (uiModeManager.currentModeType) {
                    1 -> DeviceCategory.MOBILE
                    4 -> DeviceCategory.CTV
                    else -> DeviceCategory.OTHER
                }
            } else {
                DeviceCategory.OTHER
            }

            // Only a CTV device consults the monitor, so noOutputDevice is true just when a
            // television-mode device reports NOT_DETECTED.
            val outputStatus = if (deviceCategory != DeviceCategory.CTV) {
                OutputDeviceStatus.UNKNOWN
            } else {
                OutputDeviceMonitor.currentStatus
            }
            val noOutputDevice = outputStatus == OutputDeviceStatus.NOT_DETECTED
            // If put fails, the error is logged and the rect is still returned, without the flag.
            try {
                jSONObject.put("noOutputDevice", noOutputDevice)
            } catch (e: JSONException) {
                Log.e("OMIDLIB", "Error with setting output device status", e)
            }
            return jSONObject
        }
        // For every other type, target is an int array reused as the buffer for the screen
        // position. It must be non-null and hold at least two elements whenever a view is given.
        val location = target as IntArray?
        val jSONObject: JSONObject
        if (view == null) {
            jSONObject = AttestationArgsParser.createRect(0, 0, 0, 0)
        } else {
            val width = view.width
            val height = view.height
            view.getLocationOnScreen(location!!)
            // For example, a 300×200 view whose top-left is at screen (40, 120) gives
            // createRect(40, 120, 300, 200).
            jSONObject = AttestationArgsParser.createRect(location[0], location[1], width, height)
        }
        return jSONObject
    }

    fun onPacket(packet: EnginePacket): Boolean {
        var connection = target as SocketConnection
        // An "open" packet changes state only while OPENING. After that it also falls through and
        // is emitted as an ordinary "packet", so listeners see both events.
        if (connection.readyState == ReadyState.OPENING && "open" == packet.type) {
            connection.readyState = ReadyState.OPEN
            connection.opened = true
            connection.emit("open")
        }

        // Only "close" returns false; it marks the connection CLOSED and is not emitted as a
        // packet.
        if ("close" == packet.type) {
            connection.readyState = ReadyState.CLOSED
            connection.emit("close")
            return false
        } else {
            connection.emit("packet", packet)
            return true
        }
    }

    /**
     * The delegate held in target does the conversion. Optional.ofNullable turns a null result
     * into an empty Optional instead of null.
     */
    override fun convert(o: Any?): Any {
        val body = o as ResponseBody?
        return Optional.ofNullable((target as Converter2).convert(body))
    }

    fun fromJson(element: JsonNode?, type: Type): Any? {
        val gson = (target as TreeTypeAdapter<*>).f
        val token = TypeToken.get(type)
        // A null element returns null without touching the adapter's reader.
        if (element == null) {
            return null
        }
        return gson.b(JsonNodeReader(element), token)
    }


    fun removeChildAt(index: Int) {
        val recyclerView = target as RecyclerView
        val childAt = recyclerView.getChildAt(index)
        // getChildAt returns null for an index with no attached child. In that case only
        // removeViewAt runs.
        if (childAt != null) {
            recyclerView.s(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    override fun setOverlayVisible(showOverlay: Boolean) {
        val memoryDetailsActivity = target as MemoryDetailsActivity
        // The tags on the app bar and footer record the last requested state, so repeating a show
        // or hide does not restart the fade. Untagged views (null) animate on the first call in
        // either direction.
        if (showOverlay) {
            if ((memoryDetailsActivity.binding.appBar as AppBarLayout).tag != true) {
                (memoryDetailsActivity.binding.appBar as AppBarLayout).setTag(true)
                (memoryDetailsActivity.binding.appBar as AppBarLayout).setVisibility(View.VISIBLE)
                val appBarLayoutViewPropertyAnimator = (
                    memoryDetailsActivity.binding.appBar as AppBarLayout)
                        .animate()
                // The listener is cleared before cancel, so the listener attached by an earlier
                // hide is not called for the fade this show cancels.
                appBarLayoutViewPropertyAnimator.setListener(null)
                appBarLayoutViewPropertyAnimator.cancel()
                appBarLayoutViewPropertyAnimator.alpha(1.0f)
                appBarLayoutViewPropertyAnimator.setDuration(250)
                appBarLayoutViewPropertyAnimator.start()
            }
            // Unlike the app bar, the footer also takes the overlay background colour when shown.
            if ((memoryDetailsActivity.binding.footer as LinearLayout).tag != true) {
                (memoryDetailsActivity.binding.footer as LinearLayout).setTag(true)
                (memoryDetailsActivity.binding.footer as LinearLayout).setVisibility(View.VISIBLE)
                (memoryDetailsActivity.binding.footer as LinearLayout).setBackgroundColor(
                    ResourceColors.getColor(memoryDetailsActivity, R.color.media_file__overlay))
                val linearLayoutViewPropertyAnimator =
                    (memoryDetailsActivity.binding.footer as LinearLayout).animate()
                linearLayoutViewPropertyAnimator.setListener(null)
                linearLayoutViewPropertyAnimator.cancel()
                linearLayoutViewPropertyAnimator.alpha(1.0f)
                linearLayoutViewPropertyAnimator.setDuration(250)
                linearLayoutViewPropertyAnimator.start()
            }
            // Showing sets the next toggle to hide; hiding sets it to show.
            memoryDetailsActivity.toggleControls = memoryDetailsActivity.hideControls
            return
        }
        if ((memoryDetailsActivity.binding.appBar as AppBarLayout).tag != false) {
            (memoryDetailsActivity.binding.appBar as AppBarLayout).setTag(false)
            val appBarLayoutViewPropertyAnimator = (memoryDetailsActivity.binding.appBar as AppBarLayout)
                .animate()
            // The hide fade gets an OverlayHideListener (1 for the app bar, 0 for the footer) that
            // is attached before cancel and start.
            appBarLayoutViewPropertyAnimator.setListener(OverlayHideListener(memoryDetailsActivity, 1))
            appBarLayoutViewPropertyAnimator.cancel()
            appBarLayoutViewPropertyAnimator.alpha(0.0f)
            appBarLayoutViewPropertyAnimator.setDuration(250)
            appBarLayoutViewPropertyAnimator.start()
        }
        if ((memoryDetailsActivity.binding.footer as LinearLayout).tag != false) {
            (memoryDetailsActivity.binding.footer as LinearLayout).setTag(false)
            val panel: View = memoryDetailsActivity.binding.footer as LinearLayout
            // Before the footer fades out, the soft keyboard is closed and submitEdit is called.
            // This happens only when the footer was not already hidden.
            val inputMethodManager = panel.context.getSystemService("input_method") as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(panel.windowToken, 0)
            memoryDetailsActivity.submitEdit()
            (memoryDetailsActivity.binding.footer as LinearLayout).setBackgroundColor(0)
            val linearLayoutViewPropertyAnimator = (memoryDetailsActivity.binding.footer as LinearLayout).animate()
            linearLayoutViewPropertyAnimator.setListener(OverlayHideListener(memoryDetailsActivity, 0))
            linearLayoutViewPropertyAnimator.cancel()
            linearLayoutViewPropertyAnimator.alpha(0.0f)
            linearLayoutViewPropertyAnimator.setDuration(250)
            linearLayoutViewPropertyAnimator.start()
        }
        memoryDetailsActivity.toggleControls = memoryDetailsActivity.showControls
    }

}
