/*
 * Shows a preview of a bumpie photo file and builds the send intent for each share target, each
 * carrying that photo and a text formatted with the week number. The photo path and week arrive as
 * the "EXTRA.file" and "EXTRA.week" extras, which createBumpieShareIntent sets. Without a path,
 * onCreate finishes the screen and every create*Intent method returns null. Each intent exposes
 * the file through a FileProvider content URI under the "<package>.provider" authority. Screen
 * views and completed shares go to analytics with the context from createTrackingParams, and
 * logShare also increments a stored shared count.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie

import unnamed.StoredValue
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import com.fenvetix.pregnancytracker.R
import java.io.File
import unnamed.AppFirstUtils
import unnamed.AppUtils5
import unnamed.ConsentValues
import unnamed.ChildWrapper
import com.fenvetix.analytics.TrackPageView
import unnamed.LocalyticsTracker
import unnamed.ParamFactory
import unnamed.PlatformContext
import unnamed.PreconceptionWrapper
import unnamed.PregnancyChildHolder
import unnamed.ShareActivity
import unnamed.ShareTarget
import unnamed.SnowplowManager
import unnamed.UnsupportedValue
import com.squareup.picasso.Picasso

@TrackPageView("Bumpie | Share")
class BumpieShareActivity : ShareActivity() {

    val screenName: String = "Bumpie"
    @get:StringRes
    val descriptionRes: Int = R.string.bumpie_share__description

    override fun getShareLink(): String = screenName

    override fun getShareTitleRes(): Int = descriptionRes

    // Watermarked photo to share; null when none was handed over
    private val imageFile: File? by lazy { intent.getStringExtra("EXTRA.file")?.let { File(it) } }

    /**
     * Read once, on first use; if the extra is missing the week is 0, and that 0 is what the share
     * texts and the celebration screen receive.
     */
    val weekCount: Int by lazy { intent.getIntExtra("EXTRA.week", 0) }

    /**
     * Each call also records a screen view with both trackers, so the number of recorded views
     * follows the number of resetTheme calls.
     */
    override fun resetTheme() {
        super.resetTheme()
        SnowplowManager.trackScreenView(
            this,
            "bumpie_photo_share",
            "tools",
            null,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                createTrackingParams()
            )
        )
        LocalyticsTracker.tagScreenViewed("Bumpie share", "Bumpie", "Tools")
    }

    override fun createMoreIntent(): Intent? {
        // Without a photo there is nothing to attach, so no intent is built.
        val uri = imageFile ?: return null
        return Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            // The receiving app can only open the content URI if it is given this read grant.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val pFileUri =
                FileProvider.getUriForFile(this@BumpieShareActivity, "${applicationContext.packageName}.provider", uri)
            putExtra(Intent.EXTRA_STREAM, pFileUri)
            putExtra(Intent.EXTRA_TEXT, getString(R.string.bumpie_share__share_text, weekCount))
        }
    }

    override fun createEmailIntent(): Intent? {
        val uri = imageFile ?: return null
        return Intent(Intent.ACTION_SENDTO).apply {
            // The mailto: data with ACTION_SENDTO limits the chooser to email apps.
            data = Uri.parse("mailto:")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val pFileUri =
                FileProvider.getUriForFile(this@BumpieShareActivity, "${applicationContext.packageName}.provider", uri)
            // ACTION_SENDTO does not copy EXTRA_STREAM into ClipData the way ACTION_SEND does, so
            // the clip is set here to make the read grant cover the URI.
            clipData = ClipData.newUri(contentResolver, uri.name, pFileUri)
            putExtra(Intent.EXTRA_STREAM, pFileUri)
            putExtra(Intent.EXTRA_TEXT, getString(R.string.bumpie_share__share_text, weekCount))
        }
    }

    override fun createFacebookIntent(): Intent? {
        val uri = imageFile ?: return null
        return Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            val pFileUri =
                FileProvider.getUriForFile(this@BumpieShareActivity, "${applicationContext.packageName}.provider", uri)
            putExtra(Intent.EXTRA_STREAM, pFileUri)
            putExtra(Intent.EXTRA_TEXT, getString(R.string.bumpie_share__share_text, weekCount))
        }
    }

    override fun createInstagramIntent(): Intent? {
        val uri = imageFile ?: return null
        return Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            val pFileUri =
                FileProvider.getUriForFile(this@BumpieShareActivity, "${applicationContext.packageName}.provider", uri)
            putExtra(Intent.EXTRA_STREAM, pFileUri)
            val captionRes = R.string.bumpie_share__instagram_hashtags
            // The caption takes the week twice; for week 20, both placeholders become 20.
            putExtra(Intent.EXTRA_TEXT, getString(captionRes, weekCount, weekCount))
        }
    }

    override fun onShareUnavailable() {
        showSnackbar(this, binding.root, getString(R.string.bumpie_share__error))
    }

    override fun logShare(shareTarget: ShareTarget) {
        super.logShare(shareTarget)
        // This assumes prefs is a ConsentValues; any other type throws ClassCastException here,
        // after the base logging has already run.
        StoredValue.increment((prefs as ConsentValues).bumpieSharedCount)
    }

    override fun onShareCompleted(shareTarget: ShareTarget) {
        // The when covers every ShareTarget, so adding a target requires a new label here.
        val target = when (shareTarget) {
            ShareTarget.Instagram -> "instagram"
            ShareTarget.Facebook -> "facebook"
            ShareTarget.Email -> "email"
            ShareTarget.More -> "more"
        }

        val ctx = listOf("bumpie_share_photo")
        val pageType = "n/a"
        val pageInstanceId = ""
        SnowplowManager.trackEvent(
            this,
            "bumpie_photo_share",
            target,
            pageType,
            pageInstanceId,
            ctx,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                createTrackingParams()
            )
        )
    }

    fun createTrackingParams(): PlatformContext {
        // A null mode counts as pregnancy, so "preg" is also the value when no app state is
        // loaded. Any mode type not listed throws.
        val pageType = when (AppUtils5.getAppState()?.mode) {
            null, is PregnancyChildHolder, is UnsupportedValue -> "preg"
            is PreconceptionWrapper -> "ttc"
            is ChildWrapper -> "baby"
            else -> throw NoWhenBranchMatchedException()
        }

        // The last argument is the light-mode flag read from resources.
        return PlatformContext(
            this,
            "tools",
            "bumpie",
            pageType,
            "bumpie_photo_share",
            "",
            "",
            "",
            "",
            resources.getBoolean(R.bool.is_light_mode)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no photo, the screen closes before the thumbnail load is started.
        val watermarkedPhotoFile = imageFile ?: return finish()
        Picasso
            .get()
            .load(watermarkedPhotoFile)
            .into(binding.thumbnail, null)
    }

    /**
     * This screen finishes first, then the celebration opens with the same week. finish() does not
     * stop the startActivity call that follows it.
     */
    fun openStreakCelebration() {
        finish()
        val currentWeek = weekCount
        val intent = Intent(this, BumpieStreakCelebrationActivity::class.java)
        intent.putExtra("EXTRA.week", currentWeek)
        startActivity(intent)
    }

    companion object {
        /** Opens the share screen for the bumpie of [week] whose photo is the app file [localImageName]. */
        @JvmStatic
        fun createBumpieShareIntent(context: android.content.Context, week: Int, localImageName: String): Intent =
            Intent(context, BumpieShareActivity::class.java)
                .putExtra("EXTRA.week", week)
                .putExtra("EXTRA.file", context.getFileStreamPath(localImageName).absolutePath)
    }
}
