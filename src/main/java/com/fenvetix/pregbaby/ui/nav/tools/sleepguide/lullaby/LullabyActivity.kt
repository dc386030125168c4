/*
 * Plays lullabies through a media session service and shows the playlist, a repeat toggle and a
 * sleep timer. Two connections open in onStart and close in onStop. A MediaController, built
 * asynchronously from a session token, drives playback, the player view and the list. A bound
 * LocalBinder carries the timer and reports timer changes through durationListener. Until the
 * controller future completes, getController returns null and playback clicks do nothing; timer
 * clicks likewise do nothing until the service is connected.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideActivity
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.player.LullabyPlayerService
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.player.LullabyPlayerService.LocalBinder
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import unnamed.SpacingItemDecoration
import unnamed.Logger
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.LullabyAdapter
import lullabylist.LullabyItemDecoration
import com.fenvetix.pregbaby.R
import lullabyplayer.LullabyPlayerListener
import timer.TimerDurations
import unnamed.DurationMinutes
import unnamed.next
import com.fenvetix.analytics.TrackPageView
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

@TrackPageView("Sleep Tool | Lullabies")
class LullabyActivity : BaseFeedingGuideActivity() {

    override fun getLayoutResId() = R.layout.title_lullabies

    override fun getAnalyticsSection() = guideName

    private val guideName = "sleep-guide"

    /**
     * Added to the controller in attachPlayer and removed in releasePlayer. It keeps the list
     * highlight and repeat icon in step with the session, including changes not made from this
     * screen's buttons.
     */
    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            adapter?.setCurrentItem(mediaItem)
            Logger.debug(LOG_TAG) { "onMediaItemTransition: ${mediaItem?.mediaMetadata?.title}" }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            super.onRepeatModeChanged(repeatMode)
            // Only REPEAT_MODE_ALL shows as on; REPEAT_MODE_ONE and REPEAT_MODE_OFF both show the
            // off icon.
            updateRepeatModeButton(repeatMode == Player.REPEAT_MODE_ALL)
        }
    }

    // bind to session
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Logger.debug(LOG_TAG) { "onServiceConnected: connected to lullabySession" }
            // This is a safe cast, so a binder of another type leaves sessionBinder null. In that
            // case no timer listener is registered and timer clicks are ignored.
            sessionBinder = service as? LocalBinder
            sessionBinder?.registerListener(durationListener)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger.debug(LOG_TAG) { "onServiceDisconnected: disconnected from lullabySession" }
            // The connection was lost, so no further timer updates will arrive and the shown value
            // is cleared.
            timerButton?.text = null
            sessionBinder?.unregisterListener()
            sessionBinder = null
        }
    }

    private val durationListener = object : LullabyPlayerListener {
        override fun onTimerChanged(duration: DurationMinutes) {
            updateTimerView(duration)
        }
    }

    private var adapter: LullabyAdapter? = null
    private var sessionBinder: LocalBinder? = null
    private var controllerFuture: ListenableFuture<MediaController>? = null
    private var playerView: PlayerView? = null
    private var titleView: TextView? = null
    private var repeatButton: ImageView? = null
    private var timerButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        playerView = findViewById(R.id.playerView)
        titleView = findViewById(R.id.titleView)

        repeatButton = findViewById(R.id.ivRepeat)
        repeatButton?.setOnClickListener(::onRepeatClick)
        timerButton = findViewById(R.id.tvTimer)
        timerButton?.setOnClickListener(::onTimerClick)
        findViewById<RecyclerView>(R.id.rvLullabies).apply {
            layoutManager = LinearLayoutManager(this@LullabyActivity)
            addItemDecoration(SpacingItemDecoration(this@LullabyActivity))
            addItemDecoration(LullabyItemDecoration(this@LullabyActivity))
            adapter = LullabyAdapter(this@LullabyActivity, ::onLullabyClick).also {
                this@LullabyActivity.adapter = it
            }
        }
    }

    override fun onPause() {
        super.onPause()
        playerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerView?.onResume()
    }

    /**
     * Connecting in onStart and tearing down in onStop holds the session only while the screen is
     * visible. Each onStart stores a fresh controller future.
     */
    override fun onStart() {
        super.onStart()
        connectController()
        bindToSession()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
        unbindFromSession()
    }

    private fun bindToSession() {
        val intent = LullabyPlayerService.bindIntent(this)

        try {
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        } catch (throwable: Throwable) {
            Logger.error(LOG_TAG, throwable) { "bindToLullabySession: cannot bind to lullaby session" }
            // Unbinding after a failed bind still clears sessionBinder, because unbindFromSession
            // catches its own errors.
            unbindFromSession()
        }
    }

    private fun connectController() {
        val sessionToken = SessionToken(this, ComponentName(this, LullabyPlayerService::class.java))
        // Stored before the listener is added, so an already completed future is found by attachPlayer()
        val future = MediaController.Builder(this, sessionToken)
            .buildAsync()
            .also { controllerFuture = it }
        // directExecutor runs attachPlayer on the thread that completes the future, or at once if
        // it is already done.
        future.addListener({ attachPlayer() }, MoreExecutors.directExecutor())
    }

    private fun getController(): MediaController? {
        // This returns null while the controller is still connecting or after releasePlayer
        // cleared the field. Because isDone is checked first, get() does not wait.
        return controllerFuture?.takeIf { it.isDone }?.get()
    }

    private fun attachPlayer() {
        getController()?.let { controller ->
            playerView?.setPlayer(controller)
            playerView?.showController()

            controller.addListener(playerListener)
            // The whole playlist is copied in index order, and the current item is passed so the
            // adapter can mark it.
            val items = List(controller.getMediaItemCount()) { controller.getMediaItemAt(it) }
            adapter?.setItems(controller.getCurrentMediaItem(), items)
        }
    }

    private fun onRepeatClick(view: View) {
        toggleRepeatMode()
    }

    private fun onTimerClick(view: View) {
        cycleTimer()
    }

    private fun onLullabyClick(item: MediaItem) {
        // The playlist is searched by mediaId, and the first match plays from its default
        // position. Because repeat is inline, the return exits onLullabyClick itself. With no
        // match, nothing happens.
        getController()?.let { controller ->
            repeat(controller.getMediaItemCount()) { index ->
                if (controller.getMediaItemAt(index).mediaId == item.mediaId) {
                    controller.seekToDefaultPosition(index)
                    return
                }
            }
        }
    }

    private fun toggleRepeatMode() {
        getController()?.let { controller ->
            controller.setRepeatMode(
                if (controller.getRepeatMode() == Player.REPEAT_MODE_ALL) {
                    Player.REPEAT_MODE_ONE
                } else {
                    Player.REPEAT_MODE_ALL
                }
            )
        }
    }

    private fun cycleTimer() {
        // The binder's current duration is advanced with next(). The new value reaches
        // updateTimerView only through durationListener.
        sessionBinder?.let { binder ->
            binder.setTimer(binder.getTimer().next())
        }
    }

    private fun unbindFromSession() {
        try {
            // unbindService throws if this connection was never registered; the finally block
            // still drops the binder.
            unbindService(serviceConnection)
        } catch (throwable: Throwable) {
            Logger.error(LOG_TAG, throwable) { "unbindFromLullabySession: cannot unbind from lullaby session" }
        } finally {
            sessionBinder?.unregisterListener()
            sessionBinder = null
        }
    }


    private fun releasePlayer() {
        playerView?.player?.removeListener(playerListener)
        playerView?.setPlayer(null)
        // The field is cleared before release so getController returns null from then on.
        // releaseFuture releases a connected controller or cancels a pending one.
        controllerFuture?.also { future ->
            controllerFuture = null
            MediaController.releaseFuture(future)
        }
    }

    private fun updateRepeatModeButton(enabled: Boolean) {
        Logger.debug(LOG_TAG) { "updateRepeatModeButton: $enabled" }
        repeatButton?.apply {
            setImageResource(
                if (enabled) {
                    R.drawable.ic_repeat_on
                } else {
                    R.drawable.ic_repeat_off
                }
            )
        }
    }

    private fun updateTimerView(duration: DurationMinutes) {
        Logger.debug(LOG_TAG) { "updateTimerView: $duration" }
        timerButton?.apply {
            text = TimerDurations.format(duration, this@LullabyActivity)
        }
    }

    companion object {
        private const val LOG_TAG = "LullabyActivity"
    }
}
