/*
 * Hosts the lullaby ExoPlayer inside a media3 MediaSession and keeps a sleep timer whose length
 * picks one of the session's custom command buttons. The player and the button sources are created
 * lazily through PlayerSupplier. onCreate builds the session over the player, with a session
 * activity that opens the main tab screen under the lullaby screen, and publishes the two-button
 * custom layout. setTimerDuration updates the duration and end time, notifies the weakly held
 * TimerChangeListener and republishes the layout when the duration changes. onBind hands out a
 * ServiceBinder for the activity's bind action, and onDestroy releases the player and the session.
 */
package com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player

import android.app.PendingIntent
import android.content.Intent
import android.os.IBinder

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity

import java.lang.ref.WeakReference
import java.util.ArrayList

import unnamed.LullabySessionCallback
import unnamed.DebugLog
import unnamed.DurationMinutes
import unnamed.ErrorReporter
import unnamed.LazyResources
import unnamed.DeferredTask
import unnamed.ServiceBinder
import unnamed.PlayerSupplier
import unnamed.TimerChangeListener
import unnamed.ValueSupplier
import unnamed.lullabyList

class LullabyPlayerService : MediaSessionService() {

    companion object {
        /** The lullabies, in playlist order (DefaultValueFactory kind 27, whose kinds 23, 24 and 28 are the lullaby screens' log lines). */
        @JvmField
        val sharedValue = lazy { lullabyList() }
    }

    /**
     * The reference is weak so a stopped activity's listener can still be collected; both this
     * service and LullabyActivity clear it.
     */
    var timerListenerRef: WeakReference<TimerChangeListener>? = null

    var session: MediaSession? = null

    val playlistsLazy = lazy(PlayerSupplier(this, 0))

    private val playlists: LazyResources get() = playlistsLazy.value as LazyResources

    @JvmField var timerDuration = DurationMinutes.Min20
    /**
     * At construction the end time comes from the default duration; setTimerDuration recomputes it
     * from the current time.
     */
    var timerEndTime = System.currentTimeMillis() + timerDuration.toMillis()

    val playerLazy = lazy(PlayerSupplier(this, 1))

    val player: ExoPlayer get() = playerLazy.value as ExoPlayer

    val sessionCallback = LullabySessionCallback(this)

    val playerEventListener = LullabyServicePlayerListener(this)

    /**
     * The first button reflects the repeat mode and the second the timer duration; for example,
     * repeat all with Min40 yields the dbLazy button and then the cacheLazy button, and the when
     * has no else because it covers every DurationMinutes case.
     */
    fun buildPlaylist(): List<CommandButton> {
        val playlist = playlists
        // 2 is the "repeat all" mode
        val repeatAll = player.repeatMode == 2
        val duration = timerDuration
        val repeatPlaylist = if (repeatAll) playlist.dbLazy.value as CommandButton else playlist.prefsLazy.value as CommandButton
        val timerPlaylist = when (duration) {
            DurationMinutes.Min20 -> playlist.networkLazy.value as CommandButton
            DurationMinutes.Min40 -> playlist.cacheLazy.value as CommandButton
            DurationMinutes.Min60 -> playlist.fileLazy.value as CommandButton
        }
        val list = listOf(repeatPlaylist, timerPlaylist)
        DebugLog.log("LullabyPlayerService", null) { "Custom layout: $list" }
        return list
    }

    fun setTimerDuration(duration: DurationMinutes) {
        val previous = timerDuration
        timerDuration = duration
        // The end time restarts from now even for an unchanged duration, so choosing the same
        // duration again restarts the countdown.
        timerEndTime = System.currentTimeMillis() + duration.toMillis()
        timerListenerRef?.get()?.onTimerDurationChanged(duration)

        DebugLog.log("LullabyPlayerService", null, DeferredTask(previous, 12, duration, this))

        // The layout depends on the duration only through the chosen button, so it is republished
        // only on a real change; before onCreate, session is null and nothing is published.
        if (previous != duration) {
            session?.setCustomLayout(buildPlaylist())
        }
    }

    /** Every controller gets the same session: null before onCreate and after onDestroy. */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onBind(intent: Intent?): IBinder? {
        // Only the activity's bind action receives the ServiceBinder; other intents, such as those
        // from media controllers, get MediaSessionService's own binder.
        return if (intent?.action == "om.fenvetix.lullaby.player.BIND") {
            DebugLog.log("LullabyPlayerService", null, ValueSupplier(28))
            ServiceBinder(this)
        } else {
            super.onBind(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()

        val activities = ArrayList<Intent>()

        activities.add(Intent(this, MainTabActivity::class.java))
        activities.add(Intent(this, LullabyActivity::class.java))

        if (!activities.isEmpty()) {
            val intents = activities.toTypedArray()
            // new task, clear task and task on home
            intents[0] = Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            // update current and immutable
            val sessionActivity: PendingIntent? = PendingIntent.getActivities(this, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, null)

            val builder = MediaSession.Builder(this, player).setCallback(sessionCallback)
            // The session activity is set only when getActivities returned a non-null
            // PendingIntent.
            sessionActivity?.let(builder::setSessionActivity)
            val newSession = builder.build()
            // Publishes the first layout from the player's current repeat mode and the duration
            // set at construction.
            newSession.setCustomLayout(buildPlaylist())
            session = newSession
            return
        }
        ErrorReporter.report("No intents added to TaskStackBuilder; cannot getPendingIntent")
    }

    override fun onDestroy() {
        timerListenerRef?.clear()

        // session is nulled first so onGetSession returns null during teardown; the player is
        // released before the session, and an exception from the session release is swallowed so
        // super.onDestroy still runs.
        session?.let {
            session = null
            it.player.release()
            try {
                it.release()
            } catch (ignored: Exception) {}
        }

        super.onDestroy()
    }
}
