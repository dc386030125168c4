/*
 * Plays the active child's time-lapse video from the path BumpieFileUtils gives, with a media
 * controller anchored in the layout, and offers delete and share in the menu. onCreate inflates
 * the binding before setupToolbar and setupVideo, because both read it. A remake button, which
 * opens TimeLapseActivity and closes this screen, appears only when the launch extra
 * bumpie_list_size is positive. The controller's hide, its show and the end of playback each
 * update the button's visibility. Delete asks for confirmation, removes the video and finishes;
 * share opens VideoShareActivity.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.MediaController
import androidx.core.content.ContextCompat
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.databinding.ActivityTimelapsePlaybackBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.util.AlertUtils
import com.fenvetix.pregbaby.util.CustomTypefaceSpan
import com.fenvetix.pregnancytracker.R

/**
 * This activity plays the time lapse video.
 *
 */
@TrackPageView("Bumpie | View Video")
class PlaybackActivity : BaseActivity() {

    private lateinit var binding: ActivityTimelapsePlaybackBinding

    /**
     * Falls back to -1 with no member or active child, and that id is still used for the video
     * path and for deletion.
     */
    private val memberChildId: Long
        get() {
            val member = mApplication?.member
            val child = member?.activeChild
            return child?.id ?: -1L
        }

    /** Whether the launcher passed a positive list size; a missing extra counts as 0. */
    private val canRemake: Boolean
        get() = (intent?.getIntExtra("bumpie_list_size", 0) ?: 0) > 0

    /**
     * Set up toolbar.
     */
    private fun setupToolbar() {
        supportActionBar?.run {
            // The custom font span covers the whole title, from 0 to its length.
            val title = SpannableString(getString(R.string.bumpie_timelapse_video))
            title.setSpan(
                CustomTypefaceSpan(this@PlaybackActivity, R.font.museo_slab_700),
                0, title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@PlaybackActivity,
                R.drawable.semi_transparent_background
            ))
        }
        // GONE rather than INVISIBLE when remaking is not allowed, so it takes no layout space.
        binding.remakeVideo.visibility = if (canRemake) View.VISIBLE else View.GONE
        binding.remakeVideo.setOnClickListener {
            startActivity(TimeLapseActivity.getLaunchIntent(this))
            // Finishing means going back from the remake screen does not return to the old video.
            finish()
        }
    }

    /**
     * Setup video and media controller.
     */
    private fun setupVideo() {
        binding.videoView.setVideoPath(BumpieFileUtils.getVideoPath(memberChildId, applicationContext))
        val mediaController = object : MediaController(this) {
            // The remake button follows the controller: hidden with it, shown with it when the
            // launcher passed a positive list size.
            override fun hide() {
                super.hide()
                // Sets INVISIBLE whether or not remaking is allowed, so a GONE button becomes
                // INVISIBLE after the first hide.
                binding.remakeVideo.visibility = View.INVISIBLE
            }

            override fun show(timeout: Int) {
                // Whatever timeout is asked for, the controller is shown for 2000 ms; the
                // no-argument show() below also ends up here.
                super.show(2000)
                if (canRemake) binding.remakeVideo.visibility = View.VISIBLE
            }
        }
        binding.videoView.setMediaController(mediaController)
        binding.videoView.setOnPreparedListener {
            // The anchor is set only once the video is prepared, just before the controller is
            // first shown.
            mediaController.setAnchorView(binding.controllerAnchor)
            // Starting then pausing and seeking to 0 leaves the video waiting at its start with
            // the controller visible instead of playing.
            binding.videoView.start()
            binding.videoView.pause()
            binding.videoView.seekTo(0)
            mediaController.show()
        }
        // The controller hiding makes the button invisible, so it is shown again when playback
        // ends, if the launcher passed a positive list size.
        binding.videoView.setOnCompletionListener {
            if (canRemake) binding.remakeVideo.visibility = View.VISIBLE
        }
        // Focus on the video view lets it receive key and touch input for the controller.
        binding.videoView.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimelapsePlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupVideo()
        Analytics.trackPageView("Bumpie view video", "Bumpie", "Tools")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.timelapse_video_menu, menu)
        // Returning true makes the inflated delete and share items visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete -> {
                AlertUtils.createConfirmationDialog(this,
                        R.string.bumpie_timelapse_delete_message,
                        -1,
                        R.string.bumpie_timelapse_delete_yes,
                        R.string.bumpie_timelapse_delete_no,
                        DialogInterface.OnClickListener { _, _ ->
                            BumpieFileUtils.deleteVideo(memberChildId, applicationContext)
                            // Runs only when the user confirms; the screen closes because its
                            // video is gone.
                            finish()
                        }
                ).show()
                true
            }
            R.id.share -> {
                startActivity(VideoShareActivity.getLaunchIntent(this))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context, listSize: Int): Intent {
            val intent = Intent(context, PlaybackActivity::class.java)
            intent.putExtra("bumpie_list_size", listSize)

            return intent
        }
    }
}
