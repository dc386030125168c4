/*
 * Gathers unrelated helpers in one class. The instance methods serve a consent callback, a
 * WorkInfo list mapper, a ViewPager2 page transformer and media data-source setup. The companion
 * builds screen intents, shows a dialog, queues media sync work, locks files and converts ad
 * settings to and from JSON. All three sync helpers end in enqueueMediafileSync, which reuses one
 * unique work name.
 */
package unnamed

import androidx.work.impl.model.WorkSpec.WorkInfoPojo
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
 * Each override serves its own interface and keeps no state of its own. (Glide's LockedResource pool
 * factory, which R8 had merged in, stands in LockedResourceFactory.)
 */
class MediaNavigationHelper : OTCallback, androidx.arch.core.util.Function<MutableList<Any?>?, Any?>,
    ViewTranslationSetter, androidx.viewpager2.widget.ViewPager2.PageTransformer, MediaMetadataExtractor {

    /**
     * Builds a web-view intent for the tools section: the sub-source becomes the page name and the
     * title the screen-view name, with "tools" as internal sub-source, tracking on and no
     * metadata.
     */
    fun createToolsWebViewIntent(
        context: Context,
        url: String,
        subSource: String,
        title: String?
    ) = createWebViewIntent(
        context = context,
        url = url,
        doNotTrack = false,
        pageName = subSource,
        screenViewPageName = title,
        internalSubSource = "tools",
        trackingMetadata = null
    )

    /**
     * Every argument goes into the intent as an "EXTRA."-prefixed extra, null ones included, so
     * the receiving screen has to read these exact keys.
     */
    fun createWebViewIntent(
        context: Context,
        url: String,
        doNotTrack: Boolean,
        isFromResetPasswordFlow: Boolean = false,
        pageName: String? = null,
        screenViewPageName: String? = null,
        internalSubSource: String? = null,
        trackingMetadata: ContentTrackingMetadata? = null
    ) = Intent(context, WebViewActivity::class.java).apply {
            putExtra("EXTRA.url", url)
            putExtra("EXTRA.doNotTrack", doNotTrack)
            putExtra("EXTRA.isFromResetPasswordFlow", isFromResetPasswordFlow)
            putExtra("EXTRA.pageName", pageName)
            putExtra("EXTRA.screenViewPageName", screenViewPageName)
            // An explicit internalSubSource wins; otherwise the metadata's own value is used, and
            // the extra is null when both are absent.
            putExtra(
                "EXTRA.internalSubSource",
                internalSubSource ?: trackingMetadata?.internalSubSource
            )
            putExtra("EXTRA.trackingMetadata", trackingMetadata)
        }

    fun onClosed() {
    }

    fun onEvent(code: Int, payload: Any?) {
    }

    override fun setTranslation(view: View, f: Float) = transformPage(view, f)

    /**
     * The flags are set before signalUpdate so anything woken by the signal already sees the
     * outcome; consentApiRequestCompleted turns true on success and failure alike.
     */
    override fun onSuccess(response: OTResponse) {
        OneTrustManager.consentUpdatedSuccessfully = true
        OneTrustManager.consentApiRequestCompleted = true
        Logger.info("OneTrustManager", null, ConsentLogMessage(response, 1))
        OneTrustManager.consentUpdatedFlow.signalUpdate()
    }

    /**
     * Mirrors onSuccess, but clears the success flag and logs the response as an error.
     */
    override fun onFailure(response: OTResponse) {
        OneTrustManager.consentUpdatedSuccessfully = false
        OneTrustManager.consentApiRequestCompleted = true
        Logger.error("OneTrustManager", null, ConsentLogMessage(response, 0))
        OneTrustManager.consentUpdatedFlow.signalUpdate()
    }

    /**
     * The asset must be an AssetFileDescriptor or the cast throws; its start offset and length
     * limit reading to the asset's slice of the underlying file.
     */
    override fun extract(
        mediaExtractor: MediaExtractor,
        asset: Any?
    ) {
        val assetFd = asset as AssetFileDescriptor
        mediaExtractor.setDataSource(
            assetFd.fileDescriptor,
            assetFd.startOffset,
            assetFd.length
        )
    }

    /**
     * Same descriptor setup as extract, applied to a metadata retriever.
     */
    override fun retrieveMetadata(
        mediaMetadata: MediaMetadataRetriever,
        asset: Any?
    ) {
        val file = asset as AssetFileDescriptor
        mediaMetadata.setDataSource(
            file.fileDescriptor,
            file.startOffset,
            file.length
        )
    }

    override fun apply(t: MutableList<Any?>?): Any? {
        // Returns the first pojo's WorkInfo; a null or empty list gives null, and later elements
        // are ignored.
        if (t?.isNotEmpty() == true) return (t[0] as WorkInfoPojo).toWorkInfo()
        return null
    }

    // Pages to the right fade out, shrink and slide under the current page
    override fun transformPage(view: View, position: Float) {
        val width = view.width
        // Beyond one page to the left the view is only hidden; its other properties keep what
        // earlier calls set.
        if (position < -1f) {
            view.alpha = 0f
            return
        }
        // The current page and the one leaving to the left stay unchanged at full size.
        if (position <= 0f) {
            view.alpha = 1f
            view.translationX = 0f
            view.translationZ = 0f
            view.scaleX = 1f
            view.scaleY = 1f
            return
        }
        // Example: position 0.5 on a 1000 px wide view gives alpha 0.5, translationX -500 to
        // cancel the scroll offset, scale 0.875 and a negative Z that keeps it behind the incoming
        // page.
        if (position <= 1f) {
            view.alpha = 1f - position
            view.translationX = width * -position
            view.translationZ = -1f
            view.scaleX = (1f - abs(position)) * 0.25f + 0.75f
            view.scaleY = (1f - abs(position)) * 0.25f + 0.75f
            return
        }
        view.alpha = 0f
    }

    companion object {

        /**
         * Converts the text to an okio Path with normalize off, so ".." segments stay as written;
         * the two overloads below reach here through toString.
         */
        @JvmStatic
        fun sourceFromString(text: String) = text.toPath(false)

        @JvmStatic
        fun sourceFromFile(file: File) = sourceFromString(file.toString())

        @JvmStatic
        fun sourceFromPath(file: Path) = sourceFromString(file.toString())

        /**
         * Takes an exclusive lock over the whole file, retrying only on the "Resource deadlock
         * would occur" IOException; any other IOException is rethrown at once.
         */
        @JvmStatic
        suspend fun lockFileWithRetry(fos: FileOutputStream): FileLock {
            var retryDelay = 10L // Initial delay of 10ms
            val maxRetryDelay = 60_000L // Cap delay at 1 minute

            // Delays double from 10 ms up to 40960 ms; the next value, 81920, passes the cap, so
            // 13 tries and about 82 s of waiting precede the last try, whose exception is not
            // caught.
            while (retryDelay <= maxRetryDelay) {
                try {
                    return fos.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    if (e.message?.contains("Resource deadlock would occur") == true) {
                        delay(retryDelay)
                        retryDelay *= 2 // Exponential backoff
                    } else {
                        throw e
                    }
                }
            }
            // Final attempt outside backoff loop
            return fos.channel.lock(0L, Long.MAX_VALUE, false)
        }

        /**
         * Returns an opt-in intent only where DeviceHelpers reports an en-US locale; elsewhere
         * callers get null.
         */
        @JvmStatic
        fun createLoyaltyOptInIntent(context: Context, trackingValue: String?) = if (DeviceHelpers.isEnUsLocale(context)) {
            Intent(context, LoyaltyOptInActivity::class.java).apply {
                // The cast selects the Parcelable putExtra overload.
                putExtra("EXTRA.opt_in_flow", LoyaltyOptInFlow.DEFAULT as android.os.Parcelable)
                putExtra("EXTRA.tactic", trackingValue)
            }
        } else null

        // createVideoPlayerIntent (the older video screen's intent with its VideoPlayerParams, which no
        // file calls: the screens use JWPlayerActivity.createVideoPlayerIntent) stands in
        // DetachedMediaNavigationHelper.

        @JvmStatic
        fun showGrowthTrackerRecordsDialog(
            fm: FragmentManager,
            userId: String,
            childId: Long,
            isFirstTimeAddingRecord: Boolean = false,
            targetDate: Long? = null,
            records: GrowthTrackerRecord? = null
        ): Boolean {
            // Returns false when the manager is destroyed or has saved its state, where showing a
            // dialog would fail, or when a dialog with this tag already exists, so only one opens.
            if (
                with(fm) { isDestroyed || isStateSaved } ||
                fm.findFragmentByTag("GrowthTrackerRecordsDialog") != null
            ) return false

            GrowthTrackerRecordsDialog().apply {
                arguments = Bundle(5).apply {
                    putString("ARGS.userId", userId)
                    putLong("ARGS.childId", childId)
                    putBoolean(
                        "ARGS.isFirstTimeAddingRecord",
                        isFirstTimeAddingRecord
                    )
                    // The target date is stored only when given, so a missing key marks its
                    // absence.
                    targetDate?.also { putLong("ARGS.targetDate", it) }
                    putParcelable("ARGS.records", records)
                }
            }.also { it.show(fm, "GrowthTrackerRecordsDialog") }

            return true
        }

        /**
         * Queues a "Bumpie" sync; the child id may be null. Under the default REPLACE a newer call
         * cancels a pending sync of any type, since all share one work name.
         */
        @JvmStatic
        fun enqueueBumpieSync(
            context: Context,
            userId: String,
            childId: Long? = null,
            existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
        ) = enqueueMediafileSync(context, workDataOf(
            "INPUT.user_id" to userId,
            "INPUT.child_id" to childId,
            "INPUT.sync_type" to "Bumpie"
        ), existingWorkPolicy)

        @JvmStatic
        fun enqueueMemorySync(
            context: Context,
            userId: String,
            childId: Long? = null,
            existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
        ) = enqueueMediafileSync(context, workDataOf(
            "INPUT.user_id" to userId,
            "INPUT.child_id" to childId,
            "INPUT.sync_type" to "Memory"
        ), existingWorkPolicy)

        @JvmStatic
        fun enqueueUserSync(
            context: Context,
            userId: String
        ) {
            // Sends only the user id, with no child id or sync type, and always replaces.
            enqueueMediafileSync(context, workDataOf(
                "INPUT.user_id" to userId
            ), ExistingWorkPolicy.REPLACE)
        }

        /**
         * Wraps the input in a one-time MediafileSyncWorker request and enqueues it as unique work
         * "ToolsMediafileSyncWorker" under the given policy.
         */
        @JvmStatic
        fun enqueueMediafileSync(context: Context, input: Data, policy: ExistingWorkPolicy) = OneTimeWorkRequest.Builder(MediafileSyncWorker::class.java)
            .setInputData(input)
            .build()
            .let { request ->
                val workManager = WorkManager.getInstance(context)
                workManager.enqueueUniqueWork("ToolsMediafileSyncWorker", policy, request)
                // Observes this request's id, so observers follow this request even if a later one
                // replaces it.
                workManager.getWorkInfoByIdLiveData(request.id)
            }

        /**
         * A null object gives null settings; missing keys fall back to null strings, 0 redirects
         * and false flags.
         */
        @JvmStatic
        fun parseAdParams(json: JSONObject?): AdSdkSettings? = json?.let {
            AdSdkSettings(
                sessionId = it.optString("sessionId",  null),
                ppid = it.optString("ppid",  null),
                maxRedirects = it.optInt("maxRedirects",  0),
                language = it.optString("language",  null),
                autoPlayAdBreaks = it.optBoolean("autoPlayAdBreaks",  false),
                playerType = it.optString("playerType",  null),
                playerVersion = it.optString("playerVersion",  null),
                doesRestrictToCustomPlayer = it.optBoolean("doesRestrictToCustomPlayer",  false),
                isDebugMode = it.optBoolean("isDebugMode",  false)
            )
        }

        /**
         * putOpt skips null values, so a null field leaves its key out of the object.
         */
        @JvmStatic
        fun adParamsToJson(settings: AdSdkSettings) = JSONObject().apply {
            try {
                putOpt("autoPlayAdBreaks", settings.autoPlayAdBreaks)
                putOpt("language", settings.language)
                putOpt("maxRedirects", settings.maxRedirects)
                putOpt("playerType", settings.playerType)
                putOpt("playerVersion", settings.playerVersion)
                putOpt("ppid", settings.ppid)
                putOpt("sessionId", settings.sessionId)
                putOpt("isDebugMode", settings.isDebugMode)
                putOpt("doesRestrictToCustomPlayer", settings.doesRestrictToCustomPlayer)
            } catch (e: JSONException) {
                // On a JSONException the error is printed and the object returns holding only the
                // keys put before the failure.
                e.printStackTrace()
            }
        }
    }
}
