/*
 * Runs lullaby playback in the background. An ExoPlayer holds a fixed list of bundled audio
 * assets, repeats the whole list and shuffles it. A MediaSession exposes the player so system and
 * app controllers can drive it. A sleep timer keeps a deadline that restarts whenever playback
 * starts, and it is checked only when the player moves to the next or repeated track, at which
 * point playback pauses. Custom session commands cycle the timer or switch repeat mode, and each
 * change rebuilds the session's buttons from LullabyCommands. In-process clients bind with a
 * dedicated action to read or set the timer and register one weakly held listener.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.player

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder

import androidx.core.app.TaskStackBuilder
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.LullabyActivity
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import unnamed.Logger2.debug

import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.Lullaby

import lullabyplayer.LullabyCommands
import lullabyplayer.LullabyPlayerListener
import unnamed.DurationMinutes
import unnamed.next
import unnamed.toMillis

import com.fenvetix.pregbaby.R

import java.lang.ref.WeakReference
import java.util.Date

class LullabyPlayerService : MediaSessionService() {

    /**
     * Holds at most one listener, weakly, so the service does not keep a registered client alive.
     * registerListener replaces any earlier listener, and timer updates are silently skipped once
     * the listener has been collected.
     */
    private var lullabyListenerRef: WeakReference<LullabyPlayerListener>? =
        null

    /**
     * Only pauses; the queue, position and timer stay unchanged, so resuming playback restarts the
     * deadline through onPlayWhenReadyChanged.
     */
    private fun onTimeout() {
        debug(TAG) {
            "onTimeout: $timer -> ${Date(stopAtMillis)}"
        }
        player.pause()
    }

    /**
     * Created on first use, which is the first layout build in onCreate. It supplies both the
     * extra session commands and the button layout.
     */
    private val repository: LullabyCommands by lazy {
        LullabyCommands(applicationContext)
    }

    private var timer = DurationMinutes.Min20
    /**
     * This deadline is computed at construction, but onPlayWhenReadyChanged recomputes it from the
     * moment playback actually starts.
     */
    private var stopAtMillis = System.currentTimeMillis() + timer.toMillis()

    private val playerListener = object : Player.Listener {

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            super.onShuffleModeEnabledChanged(shuffleModeEnabled)
            // Keeps the session's buttons in step when shuffle is toggled by a controller rather
            // than by a custom command.
            mediaSession?.setCustomLayout(playlist())
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            logMediaItemTransition(reason)

            when (reason) {
                Player.MEDIA_ITEM_TRANSITION_REASON_AUTO,
                Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT -> {
                    // The deadline is checked only at automatic or repeat track boundaries, not by
                    // a clock. If it passes midway through a track, that track plays to its end
                    // and the pause happens when the next one, or the repeat of the same one,
                    // begins. Seeks and playlist changes never trigger the pause.
                    if (stopAtMillis <= System.currentTimeMillis()) {
                        onTimeout()
                    }
                }
            }
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            @Player.PlayWhenReadyChangeReason reason: Int
        ) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            logPlayWhenReadyChanged(playWhenReady, reason)
            // Each start of playback, including resuming after a timeout pause, restarts the
            // countdown from now with the same duration. Since the old and new timer match,
            // setTimer then notifies the listener but leaves the layout untouched.
            if (playWhenReady)
                setTimer(timer)
        }

    }

    /**
     * Maps each lullaby to an item whose URI points into the app's assets folder. Its artwork is
     * the notification icon, addressed as an android.resource URI built from the package name and
     * resource id, and the artist is left empty.
     */
    private fun createMediaItems(src: List<Lullaby>): List<MediaItem> {
        val dst = ArrayList<MediaItem>(src.size)
        for (lullaby in src) {
            dst.add(
                MediaItem.Builder()
                    .setUri("file:///android_asset/${lullaby.assetPath}")
                    .setMediaId(lullaby.id)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(
                                getString(
                                    lullaby.titleRes
                                )
                            )
                            .setArtist("")
                            .setArtworkUri(
                                Uri.parse(
                                    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${R.drawable.notification_icon}"
                                )
                            )
                            .build()
                    )
                    .build()
            )
        }
        return dst
    }

    /**
     * Built lazily and first forced by MediaSession.Builder in onCreate; the true flag lets the
     * player handle audio focus itself. The queue is filled once with all lullabies.
     */
    private val player by lazy {
        ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.DEFAULT, true
            )
            .build()
            .apply {
                addListener(playerListener)
                repeatMode = Player.REPEAT_MODE_ALL
                shuffleModeEnabled = true
                addMediaItems(createMediaItems(lullabies))
            }
    }

    /**
     * Builds a back stack of MainTabActivity then LullabyActivity, so opening the session activity
     * shows the lullaby screen with the main tabs beneath it. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses and refreshes one pending intent.
     */
    private fun buildContentIntent(): PendingIntent? {
        val intent = TaskStackBuilder.create(this).apply {
            addNextIntent(Intent(this@LullabyPlayerService, MainTabActivity::class.java))
            addNextIntent(Intent(this@LullabyPlayerService, LullabyActivity::class.java))
        }
        return intent.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private val sessionCallback = object : MediaSession.Callback {

        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            val result = super.onConnect(session, controller)
            // This starts from the default command set and adds each button's non-null sessionCommand,
            // keeping availablePlayerCommands as super returned it.
            val commands = result.availableSessionCommands.buildUpon()
            repository.buttons().forEach {
                it.sessionCommand?.let(commands::add)
            }
            return MediaSession.ConnectionResult.accept(commands.build(), result.availablePlayerCommands)
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            command: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            debug(TAG) {
                "onCustomCommand: ${command.customAction}"
            }
            // Each of the three duration actions calls setTimer() with no argument, which moves to
            // timer.next() rather than to a fixed value. The two mode actions only change
            // repeatMode. Unknown actions fall through, still rebuild the layout and still report
            // success.
            when (command.customAction) {
                "com.fenvetix.lullaby.player.PLAYBACK_DURATION_20M" -> setTimer()
                "com.fenvetix.lullaby.player.PLAYBACK_DURATION_40M" -> setTimer()
                "com.fenvetix.lullaby.player.PLAYBACK_DURATION_60M" -> setTimer()
                "com.fenvetix.lullaby.player.SHUFFLE_ON" -> player.repeatMode = Player.REPEAT_MODE_ALL
                "com.fenvetix.lullaby.player.REPEAT_SINGLE" -> player.repeatMode = Player.REPEAT_MODE_ONE
            }
            session.setCustomLayout(playlist())
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }

        // Runs after the connection is accepted. Controllers reporting version 0 are skipped and
        // keep whatever layout the session already has.
        override fun onPostConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ) {
            // Push the current button layout to this controller
            if (controller.controllerVersion != 0)
                mediaSession?.setCustomLayout(controller, playlist())
        }

    }

    /**
     * Derives the layout from two values only: whether the whole list repeats and the current
     * timer. Calling it also forces the lazy player.
     */
    private fun playlist() =
        repository.customLayout(
            player.repeatMode == Player.REPEAT_MODE_ALL,
            timer
        )

    /**
     * Null before onCreate and after onDestroy, so onGetSession refuses connections outside that
     * window.
     */
    private var mediaSession: MediaSession? = null

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        mediaSession

    override fun onCreate() {
        super.onCreate()
        val builder = MediaSession.Builder(this, player).apply {
            setCallback(sessionCallback)
        }
        buildContentIntent()?.let(builder::setSessionActivity)
        // Sets the initial layout before any controller connects.
        mediaSession = builder.build().apply { setCustomLayout(playlist()) }
    }

    override fun onDestroy() {
        lullabyListenerRef?.clear()
        // Clearing the field first means onGetSession and later layout refreshes see no session
        // while the player, and then the session, are released.
        mediaSession?.let {
            mediaSession = null
            it.player.release()
            it.release()
        }
        super.onDestroy()
    }

    /**
     * With no argument it advances to timer.next(); with an argument it sets that value. Either
     * way the deadline restarts from now, so choosing the same duration again still pushes the
     * stop time forward, and the listener hears every call.
     */
    private fun setTimer(newTimer: DurationMinutes = timer.next()) {
        val oldTimer = timer
        timer = newTimer
        stopAtMillis = System.currentTimeMillis() + newTimer.toMillis()
        lullabyListenerRef?.get()?.onTimerChanged(newTimer)

        debug(TAG) {
            "updatePlaybackDuration: $oldTimer -> $newTimer, stop at ${Date(stopAtMillis)}"
        }
        if (oldTimer != newTimer) {
            // Refresh the session's button layout
            mediaSession?.setCustomLayout(playlist())
        }
    }

    companion object {
        private const val TAG = "LullabyPlayerService"

        /**
         * Shared by all service instances and built once. Its seven entries become the player's
         * queue in this order before shuffling.
         */
        private val lullabies: List<Lullaby> by lazy {
            listOf(
                Lullaby(
                    "lullabies/brahms_lullaby.mp3",
                    R.string.brahms_lullaby
                ),
                Lullaby(
                    "lullabies/rock_a_bye_baby.mp3",
                    R.string.rock_a_bye_baby
                ),
                Lullaby(
                    "lullabies/twinkle_twinkle_little_star.mp3",
                    R.string.twinkle_twinkle_little_star
                ),
                Lullaby(
                    "lullabies/hush_little_baby.mp3",
                    R.string.hush_little_baby
                ),
                Lullaby(
                    "lullabies/all_through_the_night.mp3",
                    R.string.all_through_the_night
                ),
                Lullaby(
                    "lullabies/pretty_horses.mp3",
                    R.string.pretty_horses
                ),
                Lullaby(
                    "lullabies/lavenders_blue.mp3",
                    R.string.lavenders_blue
                )
            )
        }

        /**
         * Clients must bind with this intent, because onBind returns the LocalBinder only when the
         * action equals BIND_ACTION.
         */
        fun bindIntent(context: Context): Intent = Intent(
            context,
            LullabyPlayerService::class.java
        ).apply {
            action = BIND_ACTION
        }

        private const val BIND_ACTION =
            "om.fenvetix.lullaby.player.BIND"

        /**
         * Maps transition reasons to names for debug logging; any reason outside the four listed
         * prints UNKNOWN.
         */
        private fun logMediaItemTransition(@Player.MediaItemTransitionReason reason: Int) {
            debug(TAG) {
                "onMediaItemTransition: ${
                    when (reason) {
                        Player.MEDIA_ITEM_TRANSITION_REASON_AUTO -> "AUTO"
                        Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED -> "PLAYLIST_CHANGED"
                        Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT -> "REPEAT"
                        Player.MEDIA_ITEM_TRANSITION_REASON_SEEK -> "SEEK"
                        else -> "UNKNOWN"
                    }
                }"
            }
        }

        private fun logPlayWhenReadyChanged(
            playWhenReady: Boolean,
            @Player.PlayWhenReadyChangeReason reason: Int
        ) {
            debug(TAG) {
                "onPlayWhenReadyChanged: $playWhenReady, ${
                    when (reason) {
                        Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> "BECOMING_NOISY"
                        Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> "FOCUS_LOSS"
                        Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> "END_OF_MEDIA_ITEM"
                        Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> "REMOTE"
                        Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> "USER_REQUEST"
                        else -> "UNKNOWN"
                    }
                }"
            }
        }

    }

    /**
     * Gives bound clients direct access to the enclosing service's timer and listener fields.
     */
    inner class LocalBinder : Binder() {

        fun getTimer(): DurationMinutes = timer

        fun setTimer(value: DurationMinutes) = this@LullabyPlayerService.setTimer(value)

        fun registerListener(
            listener: LullabyPlayerListener
        ) {
            lullabyListenerRef = WeakReference(listener)
            // Pushes the current timer to the new listener at once, so it does not have to wait
            // for the next change.
            listener.onTimerChanged(getTimer())
        }

        fun unregisterListener() {
            // Clears the referent but keeps the reference object, so later setTimer calls find no
            // listener.
            lullabyListenerRef?.clear()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return if (intent?.action == BIND_ACTION) {
            debug(TAG) { "onBind: bind request" }
            LocalBinder()
        } else {
            // Any other bind, such as a media controller connecting to the session, goes to
            // MediaSessionService.
            super.onBind(intent)
        }
    }

}
