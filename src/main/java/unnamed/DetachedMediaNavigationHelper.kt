/*
 * Builds an Intent for JWPlayerActivity whose extras carry a single parcelable VideoPlayerParams
 * under the key EXTRA.video_params. The params are made from the call's arguments in order. The
 * only value changed on the way is the base URL, which falls back to a string resource.
 */
package unnamed

import androidx.work.Data
import androidx.work.workDataOf
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.ExistingWorkPolicy
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.fenvetix.pregbaby.ui.loyalty.optin.LoyaltyOptInActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.MediafileSyncWorker
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import java.nio.file.Path
import java.util.LinkedList
import kotlin.math.abs
import okio.Path.Companion.toPath
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * MediaNavigationHelper's createVideoPlayerIntent, which no file calls (the article and stage
 * details screens use JWPlayerActivity.createVideoPlayerIntent, which the player screen reads):
 * moved here unchanged so that it may stay out of the build; it names VideoPlayerParams, which
 * exists nowhere.
 */
object DetachedMediaNavigationHelper {
        /**
         * Java callers must pass every argument, since the Kotlin defaults are not exposed to Java
         * without JvmOverloads.
         */
        @JvmStatic
        fun createVideoPlayerIntent(
            context: Context,
            source: StoryType,
            brightcoveId: String,
            dfpPlayerKey: String?,
            adParams: Map<Int, String>?,
            channel: String? = null,
            sponsorTracking: String? = null,
            eccBaseUrl: String?,
            creationDate: Long,
            activityName: String? = null,
            postId: String? = null,
            tealiumPlaylistPosition: Int = 0,
            jwPlayerId: String? = null,
            isJWPlayer: Boolean
        ) = Intent(
            context, JWPlayerActivity::class.java
        ).apply {
            // Build and apply the bundle
            Bundle(1).apply {
                // Bundle(1) is sized for its single entry, and putExtras merges it into the
                // intent. A null or empty eccBaseUrl becomes the baby_center_base_url string; any
                // other value is passed as is.
                this.putParcelable("EXTRA.video_params", VideoPlayerParams(
                    source,
                    brightcoveId,
                    dfpPlayerKey,
                    adParams,
                    channel,
                    sponsorTracking,
                    if (eccBaseUrl.isNullOrEmpty()) context.getString(R.string.baby_center_base_url) else eccBaseUrl,
                    creationDate,
                    activityName,
                    postId,
                    tealiumPlaylistPosition,  jwPlayerId, isJWPlayer))

            }.also { putExtras(it) }
        }
}
