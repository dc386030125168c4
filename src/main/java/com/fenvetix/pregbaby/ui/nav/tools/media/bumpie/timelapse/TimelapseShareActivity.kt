/*
 * Builds the share intents for a timelapse video for the ShareActivity base class and records
 * completed shares. On creation it hides the tips section and starts a coroutine job tied to the
 * lifecycle. Each intent builder reads the lazily resolved video file and exposes it as a
 * FileProvider content Uri under the authority packageName + ".provider". When a share finishes,
 * onShareCompleted sends the chosen channel and the user's stage to Snowplow.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse

import androidx.lifecycle.coroutineScope
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.fenvetix.pregnancytracker.R
import java.io.File
import unnamed.AppUtils5
import unnamed.ParamFactory
import unnamed.SnowplowManager
import unnamed.CoroutineActionRunner
import unnamed.CoroutineLauncher
import com.fenvetix.analytics.TrackPageView
import unnamed.LocalyticsTracker
import unnamed.PlatformContext
import unnamed.ChildWrapper
import unnamed.PreconceptionWrapper
import unnamed.PregnancyChildHolder
import unnamed.UnsupportedValue
import unnamed.ShareActivity
import unnamed.ShareTarget
import unnamed.TimelapseShareArgs
import unnamed.AppHelpers2

@TrackPageView("Bumpie | Share Video")
class TimelapseShareActivity : ShareActivity() {

    @JvmField val subjectLazy: Lazy<Any?> = lazy(TimelapseShareArgs(this, 0))

    @JvmField val textLazy: Lazy<Any?> = lazy(TimelapseShareArgs(this, 1))

    /**
     * Every intent builder below reads this value and casts it to File?.
     */
    @JvmField val videoFileLazy: Lazy<Any?> = lazy(TimelapseShareArgs(this, 2))

    private val brandName = "Bumpie"

    private val descriptionResId: Int = R.string.bumpie_share__description

    override fun resetTheme() {
        super.resetTheme()
        LocalyticsTracker.tagScreenViewed("Bumpie share video", "Bumpie", "Tools")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.layoutTips.visibility = View.GONE

        // The job runs in the lifecycle coroutine scope, so it is cancelled when the activity is
        // destroyed.
        CoroutineLauncher.launch(
            lifecycle.coroutineScope, null, null, CoroutineActionRunner(this, null, 5), 3
        )
    }

    /**
     * With no video file, EXTRA_STREAM is set to null and the intent is still returned, without an
     * attachment. For a package named a.b the authority is a.b.provider, which has to match a
     * FileProvider the app declares.
     */
    override fun createMoreIntent(): Intent {
        val file = videoFileLazy.value as File?
        val streamUri: Uri? = file?.let {
            FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", it)
        }
        return Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
        }.putExtra(Intent.EXTRA_STREAM, streamUri)
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.timelapse__share__text))
    }

    /**
     * Unlike the other builders, this one returns null when there is no file. ACTION_SENDTO with a
     * mailto: Uri limits handlers to email apps. The content Uri is also placed in clipData, which
     * the read-grant flag covers.
     */
    override fun createEmailIntent(): Intent? {
        val file = videoFileLazy.value as File? ?: return null
        return Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            clipData = ClipData.newUri(
                contentResolver, file.name,
                FileProvider.getUriForFile(
                    this@TimelapseShareActivity, applicationContext.packageName + ".provider", file
                )
            )
        }.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
        ).putExtra(Intent.EXTRA_TEXT, getString(R.string.timelapse__share__text))
    }

    override fun createFacebookIntent(): Intent {
        val file = videoFileLazy.value as File?
        val streamUri: Uri? = file?.let {
            FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", it)
        }
        return Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
        }.putExtra(Intent.EXTRA_STREAM, streamUri)
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.timelapse__share__text))
    }

    /**
     * Same shape as the other send intents, but the text is the Instagram hashtag string.
     */
    override fun createInstagramIntent(): Intent {
        val file = videoFileLazy.value as File?
        val streamUri: Uri? = file?.let {
            FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", it)
        }
        return Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
        }.putExtra(Intent.EXTRA_STREAM, streamUri)
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.timelapse__share__instagram_hashtags))
    }

    /**
     * The share link slot returns the fixed brand name, not a URL.
     */
    override fun getShareLink(): String = brandName

    override fun getShareTitleRes(): Int = descriptionResId

    /**
     * Anchors the error snackbar on the Facebook button and takes the message from that view's
     * resources.
     */
    override fun onShareUnavailable() {
        val anchorView: View = binding.facebookButton
        val message = anchorView.resources.getString(R.string.timelapse__share__error_video)
        AppHelpers2.makeErrorSnackbar(anchorView, message, 0).show()
    }

    /**
     * The when covers the four ShareTarget values with no else branch, so a new target will not
     * compile until it gets a channel name.
     */
    override fun onShareCompleted(shareTarget: ShareTarget) {
        val channelId = when (shareTarget) {
            ShareTarget.Instagram -> "instagram"
            ShareTarget.Facebook -> "facebook"
            ShareTarget.Email -> "email"
            ShareTarget.More -> "more"
        }

        val experimentIds = listOf("bumpie_share_slideshow")
        val defaultParam = ParamFactory.buildUserContext(AppUtils5.getAppState())
        // No app state and an unsupported stage both report as "preg" (as BumpieShareActivity maps them).
        val stageName = when (AppUtils5.getAppState()?.mode) {
            null, is PregnancyChildHolder, is UnsupportedValue -> "preg"
            is PreconceptionWrapper -> "ttc"
            is ChildWrapper -> "baby"
            else -> "preg"
        }
        val isLightMode = resources.getBoolean(R.bool.is_light_mode)
        // One event is logged per completed share. For example, an email share by a user in
        // preconception mode sends channel "email" with stage "ttc".
        SnowplowManager.trackEvent(
            this, "bumpie_share_slideshow", channelId, "n/a", "", experimentIds,
            listOf(
                defaultParam,
                PlatformContext(this, "tools", "bumpie", stageName, "bumpie_share_slideshow", "", "", "", "", isLightMode)
            )
        )
    }
}
