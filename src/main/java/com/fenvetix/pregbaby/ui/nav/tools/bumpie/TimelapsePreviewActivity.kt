/*
 * Shows the child's generated bumpie timelapse video paused on its first frame, and lets the user
 * save it or leave. The save menu item opens the share screen, queues a copy of the video into the
 * media store on the inherited executor, and closes this screen. Pressing back instead runs the
 * export helper and returns to the timelapse screen. Every path finds the video through
 * BumpieFileUtils using childId, which falls back to -1 when there is no member or active child.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.widget.MediaController
import androidx.core.content.ContextCompat
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.photo.MediaStoreUtils
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieFileUtils.exportVideo
import com.fenvetix.pregbaby.databinding.ActivityTimelapsePreviewBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregnancytracker.R
import java.io.File

@TrackPageView("Bumpie | Preview Video")
class TimelapsePreviewActivity : BaseActivity() {
    private lateinit var binding: ActivityTimelapsePreviewBinding

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, TimelapsePreviewActivity::class.java)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than save, including the up arrow, goes to the base class.
        return if (item.itemId == R.id.save) {
            startActivity(VideoShareActivity.getLaunchIntent(this))
            // The copy is queued after the share screen starts and before finish(), so it runs off
            // the main thread while this activity closes.
            executor.execute { copyTimelapseMovie(this) }
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_option_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimelapsePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar()
        setupVideoPlayer()
        Analytics.trackEvent(
                "Bumpie preview video",
                "Bumpie",
                "Tools"
        )
    }

    private fun setupActionBar() {
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.semi_transparent_background))
            actionBar.setTitle(R.string.bumpie_timelapse_preview)
        }
    }

    private fun setupVideoPlayer() {
        val mediaController = MediaController(this)
        // The path comes from the same childId lookup used for export and copy, so all three use
        // the child that is previewed here.
        binding.videoView.setVideoPath(BumpieFileUtils.getVideoPath(childId, applicationContext))
        binding.videoView.setMediaController(mediaController)
        binding.videoView.setOnPreparedListener {
            mediaController.setAnchorView(binding.videoView)
            // Start, pause, then seek to 0 leaves the video stopped at its first frame with the
            // controls visible, instead of playing on its own.
            binding.videoView.start()
            binding.videoView.pause()
            binding.videoView.seekTo(0)
            mediaController.show()
        }
        binding.videoView.requestFocus()
    }

    override fun onBackPressed() {
        // Export is called before the timelapse screen is launched and this screen is popped.
        exportTimelapse()
        startActivity(TimeLapseActivity.getLaunchIntent(this))
        super.onBackPressed()
    }

    private fun exportTimelapse() {
        exportVideo(childId, applicationContext)
    }

    private fun copyTimelapseMovie(activity: TimelapsePreviewActivity) {
        val source = BumpieFileUtils.getVideoFile(activity.childId, activity.applicationContext)
        // The destination has a fixed name under the app-specific Movies directory, so each save
        // targets the same path.
        val destination = File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "MyBumpieTimelapse.mp4")
        MediaStoreUtils.saveVideoIntoMediaStore(activity.mApplication, source.absolutePath, destination.absolutePath)
    }

    private val childId: Long
        get() {
            // Returns -1 instead of failing when either the application's member or its active
            // child is missing.
            val member = mApplication?.member ?: return -1L
            val child = member.activeChild ?: return -1L
            return child.id
        }
}
