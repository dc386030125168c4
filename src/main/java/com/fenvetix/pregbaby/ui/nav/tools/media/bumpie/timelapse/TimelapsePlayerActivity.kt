/*
 * Plays a saved timelapse video whose Uri arrives as an intent extra, and offers share and delete
 * actions from the menu. onCreate sets up the toolbar and a title built from the creation-date
 * extra. Every onStart builds a fresh ExoPlayer and every onStop releases it, so a player exists
 * only while the screen is visible. Share passes the file to other apps through FileProvider.
 * Delete first shows a dialog, whose confirmation calls onDeleteTimelapse. If getVideoUri yields
 * null, whether from a missing extra or a failed read, the screen closes at onStart.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse

import android.content.Intent

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.fenvetix.pregnancytracker.R
import java.io.File
import javax.inject.Inject
import com.fenvetix.pregbaby.databinding.TimelapsePlayerBinding
import unnamed.AppComponentHolder
import unnamed.ApplicationViewModel
import unnamed.BaseActivity
import unnamed.DeleteTimelapseDialogFragment
import unnamed.LocalyticsTracker
import unnamed.LogMessages
import unnamed.Logger
import com.fenvetix.analytics.TrackPageView
import unnamed.TimelapseCallbacks
import unnamed.TimelapsePlayerListener
import unnamed.ViewModelFactoryImpl
import unnamed.tintMenuItem
import unnamed.SharedExtensions

@TrackPageView("Bumpie | View Video")
class TimelapsePlayerActivity : BaseActivity(), TimelapseCallbacks {
    lateinit var binding: TimelapsePlayerBinding

    @Inject
    lateinit var vmFactory: ViewModelFactoryImpl

    lateinit var playerViewModel: ApplicationViewModel

    private val createdDate: String? by lazy { intent?.getStringExtra("EXTRA.date_created") }
    /**
     * The Uri is read from the intent once, on first use, and then cached; a later change of
     * intent would not update it.
     */
    private val videoUri: Uri? by lazy { getVideoUri(this) }

    override fun resetTheme() {
        super.resetTheme()
        // Every call to resetTheme also records a screen view.
        LocalyticsTracker.tagScreenViewed("Bumpie view video", "Bumpie", "Tools")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.appComponent.inject(this)
        binding = TimelapsePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, TimelapsePlayerListener(this))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // With no date extra, or an empty one, the toolbar keeps its default title.
        if (!createdDate.isNullOrEmpty()) {
            supportActionBar?.title = getString(R.string.timelapse_created_on_date, createdDate)
        }
        playerViewModel = ViewModelProvider(this, vmFactory)[ApplicationViewModel::class.java]
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.timelapse_video_menu, menu)
        menu.findItem(R.id.delete)?.tintMenuItem(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete -> {
                val fragmentManager = supportFragmentManager
                // Showing a dialog after the state is saved would throw, and the tag lookup stops
                // a second copy from opening on repeated taps.
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed &&
                    fragmentManager.findFragmentByTag("DeleteTimelapseDialogFragment") == null
                ) {
                    DeleteTimelapseDialogFragment().show(fragmentManager, "DeleteTimelapseDialogFragment")
                }
                true
            }

            R.id.share -> {
                // Only a Uri whose path names an existing file gets shared. Otherwise nothing
                // happens, though the item is still reported as handled.
                videoUri?.path?.let(::File)?.let { file ->
                    if (file.exists()) {
                        SharedExtensions.shareFile(
                            this,
                            R.string.timelapse__label__my_timelapse,
                            getString(R.string.timelapse__share__text),
                            "video/mp4",
                            { intent ->
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.provider", file))
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            },
                            { activity, intent -> activity.startActivity(intent) }
                        )
                        return true
                    }
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /** The delete dialog's yes: as on the playback screen, the video file goes and the screen closes. */
    override fun onDeleteTimelapse() {
        // The screen closes whether or not the delete succeeded.
        videoUri?.path?.let(::File)?.delete()
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Without a Uri there is nothing to play, so the activity finishes right away.
        val uri = videoUri ?: run {
            finish()
            return
        }
        val player = ExoPlayer.Builder(this).build()
        player.addMediaItem(MediaItem.fromUri(uri))
        binding.videoPlayer.player = player
        // The player is prepared but not started, because playWhenReady defaults to false, so
        // playback waits for the user.
        player.prepare()
        binding.videoPlayer.setControllerVisibilityListener(TimelapsePlayerListener(this))
        binding.videoPlayer.hideController()
    }

    override fun onStop() {
        super.onStop()
        // Releasing frees the decoders, and clearing the view's player keeps the released instance
        // from being reused; onStart builds a new one.
        binding.videoPlayer.player?.release()
        binding.videoPlayer.player = null
    }

    companion object {
        private const val KEY_VIDEO_URI = "EXTRAS.timelapse_uri"

        fun getVideoUri(activity: TimelapsePlayerActivity): Uri? {
            val bundle = activity.intent?.extras ?: return null
            return try {
                // From API 33 the typed getParcelable is used, and older releases fall back to the
                // deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(KEY_VIDEO_URI, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Uri>(KEY_VIDEO_URI)
                }
            } catch (e: Throwable) {
                // Any failure while reading the parcel is logged and turned into null, which makes
                // onStart close the screen.
                Logger.error("BundleUtils", e, LogMessages.parcelableReadFailed)
                null
            }
        }
    }
}
