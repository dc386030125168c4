/*
 * Builds one message for a client Messenger. sendMediaItems packs the media id, the caller's
 * options bundle and an optional copy of the item list into a Bundle, then sends it as a Message
 * with what 3 and arg1 2.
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
import com.jwplayer.pub.view.JWPlayerView
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import com.fenvetix.abtests.BcRemoteConfig

/**
 * The media browser service's callbacks to a connected client's Messenger ([target]; kind 22),
 * split out of MediaBrowserCompat's internals that R8 merged into MediaHelper. Library code
 * (androidx.media); only the player copy calls it.
 */
class MediaBrowserServiceCallbacks(@JvmField val target: Any?) {
    /**
     * Messenger.send throws RemoteException when the receiving side is gone; target must be a
     * Messenger or the cast fails before anything is sent.
     */
    @Throws(RemoteException::class)
    fun sendMediaItems(bundle: Bundle?, mediaId: String?, list: List<*>?) {
        val bundle2 = Bundle()
        bundle2.putString("data_media_item_id", mediaId)
        bundle2.putBundle("data_options", bundle)
        bundle2.putBundle("data_notify_children_changed_options", null)
        // A null list leaves the item-list key out of the bundle entirely, which the receiver can
        // tell apart from an empty list.
        if (list != null) {
            bundle2.putParcelableArrayList(
                "data_media_item_list",
                MiscHelpers.copyParcelableList(list, MediaBrowserCompat.MediaItem.CREATOR) as ArrayList<MediaBrowserCompat.MediaItem>
            )
        }
        val obtain = Message.obtain()
        obtain.what = 3
        obtain.arg1 = 2
        obtain.data = bundle2
        (target as Messenger).send(obtain)
    }
}
