/*
 * Shows a preview of a timelapse video whose Uri comes from the launching intent, with a still
 * image, a toolbar and play, download and share buttons. The Uri is read once through a lazy value
 * that onCreate and onStart share: onCreate loads it as an image with Glide, and onStart builds an
 * ExoPlayer for it. onCreate must assign binding before onStart runs. Each player built in onStart
 * is released and detached in onStop, so a player exists only while the activity is started.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import unnamed.SnowplowManager
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.App
import unnamed.ActivityInsetsListener
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorHelper
import com.fenvetix.analytics.TrackPageView
import unnamed.KeyboardController
import unnamed.LegacyInsetsController
import unnamed.LocalyticsTracker
import unnamed.Logger
import androidx.media3.common.MediaItem
import unnamed.PlatformContext
import unnamed.LogMessages
import unnamed.ParamFactory
import unnamed.AppUtils5
import unnamed.TimelapsePreviewClickListener
import unnamed.ViewBindingUtils
import unnamed.ViewCompatInsets

@TrackPageView("Bumpie | Preview Video")
class TimelapsePreviewActivity : BaseActivity() {

    lateinit var binding: TimelapsePreviewBinding

    /**
     * Computed at most once, on first access. It yields null when the intent has no extras, the
     * key is absent or reading throws; a read error is only logged.
     */
    val timelapseUriLazy: Lazy<Uri?> = lazy {
        val extras = intent?.extras ?: return@lazy null
        var parcelable: Parcelable? = null
        try {
            // From API 33 the class-checked overload is used; older releases only offer the
            // untyped getter.
            parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRAS.timelapse_uri", Uri::class.java)
            } else {
                extras.getParcelable<Parcelable>("EXTRAS.timelapse_uri")
            }
        } catch (e: Throwable) {
            Logger.logError("BundleUtils", e, LogMessages.parcelableReadFailed)
        }
        // The cast sits outside the try block; a null value passes it as null.
        parcelable as Uri?
    }

    /**
     * Reports the screen view to Snowplow with the user context and a tools/bumpie platform
     * context holding the current user type and the light-mode flag, then tags the same screen in
     * Localytics.
     */
    override fun resetTheme() {
        val childParam = ParamFactory.buildUserContext(AppUtils5.getAppState())
        val stage = ParamFactory.currentUserType()
        val isLightMode = resources.getBoolean(R.bool.is_light_mode)
        SnowplowManager.trackScreenView(
            this, "bumpie_preview_slideshow", "tools", null,
            listOf(
                childParam,
                PlatformContext(this, "tools", "bumpie", stage, "bumpie_preview_slideshow", "", "", "", "", isLightMode)
            )
        )
        LocalyticsTracker.tagScreenViewed("Bumpie preview video", "Bumpie", "Tools")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        App.appComponent.injectActivityFields(this)

        val view: View = layoutInflater.inflate(R.layout.activity_timelapse_preview, null, false)
        // Holds the ID being looked up at each step, so when a lookup returns null the error
        // message names exactly that view.
        var missingId = R.id.appBar
        // Each required child is checked in turn, and the first missing one ends the block with
        // null. appBar and layoutButtonView are only checked for presence and are not kept in the
        // binding.
        val inflatedBinding: TimelapsePreviewBinding? = run {
            if (ViewBindingUtils.findChildViewById(view, R.id.appBar) as AppBarLayout? == null) return@run null
            missingId = R.id.buttonDownload
            val buttonDownload = ViewBindingUtils.findChildViewById(view, R.id.buttonDownload) as Button?
                ?: return@run null
            missingId = R.id.buttonShare
            val buttonShare = ViewBindingUtils.findChildViewById(view, R.id.buttonShare) as Button?
                ?: return@run null
            missingId = R.id.header
            val header = ViewBindingUtils.findChildViewById(view, R.id.header) as FrameLayout?
                ?: return@run null
            missingId = R.id.imageView
            val imageView = ViewBindingUtils.findChildViewById(view, R.id.imageView) as ImageView?
                ?: return@run null
            missingId = R.id.layoutButtonView
            if (ViewBindingUtils.findChildViewById(view, R.id.layoutButtonView) as LinearLayout? == null) return@run null
            missingId = R.id.placeHolderView
            val placeHolderView = ViewBindingUtils.findChildViewById(view, R.id.placeHolderView) as Group?
                ?: return@run null
            missingId = R.id.playImageView
            val playImageView = ViewBindingUtils.findChildViewById(view, R.id.playImageView) as ImageView?
                ?: return@run null
            missingId = R.id.toolbar
            val toolbar = ViewBindingUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                ?: return@run null
            missingId = R.id.videoPlayer
            val videoPlayer = ViewBindingUtils.findChildViewById(view, R.id.videoPlayer) as PlayerView?
                ?: return@run null
            TimelapsePreviewBinding(
                view as ConstraintLayout, buttonDownload, buttonShare, header, imageView,
                placeHolderView, playImageView, toolbar, videoPlayer
            )
        }
        // Reached when any required view is absent; binding is not assigned on this path.
        if (inflatedBinding == null) {
            ErrorHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return
        }
        binding = inflatedBinding
        setContentView(binding.rootLayout)

        // Status bar icon appearance follows the light/dark theme
        val window = window
        val keyboardController = KeyboardController(binding.rootLayout)
        val sdkInt = Build.VERSION.SDK_INT
        // Picks the insets controller by platform level: API 35 and up, API 30 to 34, and anything
        // older.
        val insetsController = if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Api35InsetsController(window, keyboardController)
        } else if (sdkInt >= Build.VERSION_CODES.R) {
            Api30InsetsController(window, keyboardController)
        } else {
            LegacyInsetsController(window, keyboardController)
        }
        insetsController.setAppearanceLightStatusBars(resources.getBoolean(R.bool.is_light_mode))

        ViewCompatInsets.setOnApplyWindowInsetsListener(
            binding.rootLayout,
            ActivityInsetsListener(this, 2)
        )

        // The toolbar must become the support action bar before supportActionBar can take the
        // preview title and the Up arrow.
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = getString(R.string.media_file_timelapse__title__preview)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // One listener class serves all three buttons, which are told apart by the index passed
        // in.
        binding.playImageView.setOnClickListener(TimelapsePreviewClickListener(this, 0))
        binding.buttonDownload.setOnClickListener(TimelapsePreviewClickListener(this, 1))
        binding.buttonShare.setOnClickListener(TimelapsePreviewClickListener(this, 2))

        // First access of the lazy Uri; onStart reuses the same cached value.
        val uri = timelapseUriLazy.value
        Glide.with(binding.rootLayout.context)
            .load(uri)
            .into(binding.imageView)
    }

    override fun onStart() {
        super.onStart()

        // Without a Uri there is nothing to play, so the activity closes instead of building a
        // player.
        val videoUri = timelapseUriLazy.value
        if (videoUri == null) {
            finish()
            return
        }

        // A new player is built on every start because onStop releases the previous one. prepare
        // loads the media without starting playback, and the controller overlay starts hidden.
        val player = ExoPlayer.Builder(this).build()
        player.addMediaItem(MediaItem.fromUri(videoUri))

        binding.videoPlayer.player = player
        player.prepare()
        binding.videoPlayer.hideController()
    }

    /**
     * Releases the player built in onStart and clears the view's reference, so the view never
     * keeps a released player and the next onStart starts clean.
     */
    override fun onStop() {
        super.onStop()
        binding.videoPlayer.player?.release()
        binding.videoPlayer.player = null
    }
}
