/*
 * Shares a saved memory photo, named by the EXTRA.local_image_name extra, through the share
 * targets of ShareActivity. The image file and the parcelled milestone are each read from the
 * intent once, lazily. Every create*Intent wraps the file in a FileProvider content URI, and the
 * milestone only adds the optional share text or the milestone hashtag. onCreate closes the screen
 * when the file is absent and otherwise loads it into the thumbnail with Picasso. Screen views and
 * completed shares go to SnowplowManager with the user context and the PlatformContext from
 * buildAnalyticsParams.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.memories

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import com.fenvetix.pregnancytracker.R
import java.io.File
import unnamed.ParamFactory
import unnamed.SnowplowManager
import unnamed.AppUtils5
import unnamed.BabyProfileUtils
import unnamed.ChildWrapper
import unnamed.EmptyRecordA
import unnamed.EmptyRecordB
import com.squareup.picasso.Picasso
import com.fenvetix.analytics.TrackPageView
import unnamed.Logger2
import unnamed.Milestone
import unnamed.Month
import unnamed.PlatformContext
import unnamed.PreconceptionWrapper
import unnamed.PregnancyChildHolder
import unnamed.ShareActivity
import unnamed.ShareTarget
import unnamed.UnsupportedValue
import unnamed.AppHelpers2

@TrackPageView("Memories | Share")
class MemoryShareActivity : ShareActivity() {

    /**
     * Read on first access only; a missing or unreadable extra gives null, which drops the share
     * text and milestone hashtag but still leaves the image shareable.
     */
    val milestone: Milestone? by lazy { readMilestoneExtra() }
    /**
     * Also lazy: existence is checked on the first access and that result is reused by onCreate
     * and every intent builder.
     */
    val imageFile: File? by lazy { getShareImageFile() }
    val screenName: String = "Memories"
    val titleRes: Int = R.string.memories_share__bumpie__description

    override fun getShareLink(): String = screenName

    override fun getShareTitleRes(): Int = titleRes

    /**
     * Runs the base reset first, then logs the memories_photo_share screen view, once per call.
     */
    override fun resetTheme() {
        super.resetTheme()
        SnowplowManager.trackScreenView(
            this,
            "memories_photo_share",
            "tools",
            null,
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), buildAnalyticsParams())
        )
    }

    override fun createMoreIntent(): Intent? {
        // Without the file no intent is built; the milestone is optional and only adds text.
        val imageFile = imageFile ?: return null
        val milestone = milestone
        return Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            // Lets the receiving app read the content URI; for ACTION_SEND the platform copies
            // EXTRA_STREAM into ClipData when the intent is started, so the grant covers it.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // getUriForFile throws IllegalArgumentException unless the authority matches a
            // declared provider whose paths include the file.
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    this@MemoryShareActivity,
                    applicationContext.packageName + ".provider",
                    imageFile
                )
            )
            val message = milestone?.let { getShareMessage(it) }
            // A null or empty message, as for a milestone kind getShareMessage does not handle,
            // leaves EXTRA_TEXT unset rather than sending an empty string.
            if (!message.isNullOrEmpty()) putExtra(Intent.EXTRA_TEXT, message)
        }
    }

    override fun createEmailIntent(): Intent? {
        val imageFile = imageFile ?: return null
        val milestone = milestone
        return Intent(Intent.ACTION_SENDTO).apply {
            // SENDTO with a bare mailto: URI limits the choice to email apps; no type is set,
            // because setType would clear this data.
            data = Uri.parse("mailto:")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = FileProvider.getUriForFile(
                this@MemoryShareActivity,
                applicationContext.packageName + ".provider",
                imageFile
            )
            // Grant flags reach URIs in data and ClipData, not extras, and SENDTO does not migrate
            // EXTRA_STREAM, so the URI is put into clipData as well.
            clipData = ClipData.newUri(contentResolver, imageFile.name, uri)
            putExtra(Intent.EXTRA_STREAM, uri)
            val message = milestone?.let { getShareMessage(it) }
            if (!message.isNullOrEmpty()) putExtra(Intent.EXTRA_TEXT, message)
        }
    }

    override fun createFacebookIntent(): Intent? {
        val imageFile = imageFile ?: return null
        return Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    this@MemoryShareActivity,
                    applicationContext.packageName + ".provider",
                    imageFile
                )
            )
            // Facebook and Instagram get hashtags instead of the milestone sentence; EXTRA_TEXT is
            // set even when buildHashtags returns an empty string.
            putExtra(Intent.EXTRA_TEXT, buildHashtags())
        }
    }

    override fun createInstagramIntent(): Intent? {
        val imageFile = imageFile ?: return null
        return Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    this@MemoryShareActivity,
                    applicationContext.packageName + ".provider",
                    imageFile
                )
            )
            putExtra(Intent.EXTRA_TEXT, buildHashtags())
        }
    }

    override fun onShareUnavailable() {
        val view = binding.root
        AppHelpers2.makeErrorSnackbar(
            view,
            view.resources.getString(R.string.memories_share__bumpie__share_error),
            0
        ).show()
    }

    override fun onShareCompleted(target: ShareTarget) {
        // A when expression over ShareTarget with no else must be exhaustive, so a new target
        // fails to compile until it gets a label here.
        val type = when (target) {
            ShareTarget.Instagram -> "instagram"
            ShareTarget.Facebook -> "facebook"
            ShareTarget.Email -> "email"
            ShareTarget.More -> "more"
        }

        SnowplowManager.trackEvent(
            this,
            "memories_photo_share",
            type,
            "n/a",
            "",
            listOf("memory_share_photo"),
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), buildAnalyticsParams())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageFile = imageFile
        // Without the memory's file there is nothing to show or share, so the screen closes before
        // loading any image.
        if (imageFile == null) {
            finish()
            return
        }
        // Picasso decodes the file off the main thread and fills the thumbnail later; no callback
        // is passed.
        Picasso.get().load(imageFile).into(binding.thumbnail, null)
    }

    // The shared image has to live in a folder exposed through the FileProvider: the memory's
    // file (EXTRA.local_image_name, which the photo editor saved in the app's files).
    private fun getShareImageFile(): File? {
        val file = getFileStreamPath(intent?.getStringExtra("EXTRA.local_image_name") ?: return null)
        // Only existence is checked; a missing file yields null, which makes every
        // create*Intent return null.
        return file.takeIf { it.exists() }
    }

    /**
     * The share text for [milestone], as the memory details screen words it: EmptyRecordB counts as
     * 0 and EmptyRecordA as 12 months; another kind of milestone has no text.
     */
    fun getShareMessage(milestone: Milestone): String? {
        // Example: a Month whose month is 5 passes 5 as the format argument; the else branch
        // returns from the whole function, skipping getString.
        val months = when (milestone) {
            is Month -> milestone.month
            EmptyRecordA -> 12
            EmptyRecordB -> 0
            else -> return null
        }
        return getString(R.string.memories_share__bumpie__share_text, months)
    }

    fun buildHashtags(): String {
        val hashtags = StringBuilder()
        val hashtagsPrefix = getString(R.string.memories_share__hashtags)
        if (hashtagsPrefix.isNotEmpty()) hashtags.append(hashtagsPrefix)

        val milestoneHashtag = milestone?.let {
            when (it) {
                is Month -> getString(R.string.memories_share__milestone_hashtag__month, it.month)
                EmptyRecordA -> getString(R.string.memories_share__milestone_hashtag__month, 12)
                // EmptyRecordB uses the separate newborn resource with no number, while
                // getShareMessage formats it as 0.
                EmptyRecordB -> getString(R.string.memories_share__milestone_hashtag__newborn)
                // Milestone is an open interface; these three are its only kinds, no other adds a hashtag.
                else -> null
            }
        }
        if (!milestoneHashtag.isNullOrEmpty()) {
            // The space goes only between two parts: with prefix P and a Month of 3 the result is
            // P, a space, then the hashtag for 3; with an empty prefix it is just that hashtag.
            if (hashtags.isNotEmpty()) hashtags.append(' ')
            hashtags.append(milestoneHashtag)
        }
        return hashtags.toString()
    }

    fun buildAnalyticsParams(): PlatformContext {
        // let runs even on a null app state, so a missing state and a missing mode both land in
        // the null branch and report "preg".
        val context = AppUtils5.getAppState()?.mode.let {
            when (it) {
                null, is UnsupportedValue -> "preg"
                is PreconceptionWrapper -> "ttc"
                is PregnancyChildHolder -> "preg"
                is ChildWrapper -> "baby"
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // is_light_mode comes from resources, so it follows the qualifiers of the current
        // configuration.
        val isLightMode = resources.getBoolean(R.bool.is_light_mode)
        return PlatformContext(
            this,
            "tools",
            "memories",
            context,
            "bumpie_photo_share",
            "",
            "",
            "",
            "",
            isLightMode
        )
    }

    fun readMilestoneExtra(): Milestone? {
        val bundle = intent?.extras ?: return null
        return try {
            // On API 33 and later the typed overload is used; older releases only have the
            // deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("EXTRA.milestone", Milestone::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("EXTRA.milestone")
            }
        } catch (t: Throwable) {
            Logger2.error("BundleUtils", t) { "Failed getting parcelable from bundle" }
            null
        }
    }
}
