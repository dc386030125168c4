/*
 * Shows the lullaby player screen, with a media3 PlayerView, repeat and timer buttons and a list
 * of lullabies, all driven by a MediaController connected to LullabyPlayerService. Each onStart
 * builds the controller asynchronously and binds the service. When the controller future
 * completes, attachPlayer hands the controller to the view, registers playerListener and fills the
 * list from the controller's playlist. onStop undoes this: it detaches the player and listener,
 * unbinds, clears the service's weak timer listener reference and then releases the controller
 * future, so player_ and serviceBinder are the state these calls share.
 */
package com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService
import com.fenvetix.pregnancytracker.R
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

import unnamed.PagingListener
import unnamed.BaseToolActivity
import unnamed.ActionDispatcher
import unnamed.DebugLog
import unnamed.EdgeToEdgeHelper
import unnamed.InsetsPaddingListener
import com.fenvetix.analytics.TrackPageView
import unnamed.ListDelegateAdapter
import unnamed.SpacingItemDecoration
import unnamed.LullabyClickListener
import unnamed.LullabyPlayerListener
import unnamed.LullabyServiceConnection
import unnamed.ServiceBinder
import unnamed.TimerChangeListener
import unnamed.ValueSupplier
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import unnamed.trackSleepGuideCategory

@TrackPageView("Sleep Tool | Lullabies")
class LullabyActivity : BaseToolActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    var playerView: PlayerView? = null
    var repeatModeButton: ImageView? = null
    var timerButton: Button? = null
    var adapter: ListDelegateAdapter? = null
    var serviceBinder: ServiceBinder? = null
    /**
     * Holds the pending or completed controller connection: set in onStart, read by
     * currentController, and nulled and released in onStop.
     */
    var player_: ListenableFuture<MediaController>? = null

    override val screenName: String = "sleep-guide"

    /** The tag the screen's events go under: fresh for every instance, as the guide landings make theirs. */
    private val trackingParams: String = java.util.UUID.randomUUID().toString()

    /**
     * These listeners are created once per activity, so onStop removes the same playerListener
     * object that attachPlayer added to the controller.
     */
    val playerListener = LullabyPlayerListener(this)
    val serviceConnection = LullabyServiceConnection(this, 0)
    val timerListener = TimerChangeListener(this)

    override val resId: Int
        get() = R.layout.activity_lullaby

    override fun resetTheme() {
        trackSleepGuideCategory("lullabies", trackingParams)
    }

    // Returns the controller once the asynchronous connection has completed, otherwise null.
    fun currentController(): MediaController? {
        val future = player_
        // Checking isDone keeps get() from blocking the calling thread while the connection is
        // still pending.
        if (future != null && future.isDone) {
            return player_?.get()
        }
        return null
    }

    /**
     * Once the controller is connected: the player view shows it, the repeat button follows it, and
     * the list shows its lullabies with the current one selected (as the sleepguide twin attaches).
     */
    fun attachPlayer() {
        // Returns without effect when the future is unfinished or has already been nulled by
        // onStop, as when the completion callback arrives after the activity stopped.
        val controller = currentController() ?: return
        playerView?.player = controller
        playerView?.showController()
        controller.addListener(playerListener)
        // The adapter receives the current item's media id, or null when the controller has no
        // current item.
        adapter?.data = controller.currentMediaItem?.mediaId
        // Copies the playlist item by item into a list of mediaItemCount entries; an empty
        // playlist gives an empty list.
        adapter?.submitSource(List(controller.mediaItemCount) { controller.getMediaItemAt(it) }, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; this class never calls setContentView, yet the views looked
        // up below exist once super.onCreate returns.
        EdgeToEdgeHelper.enable(this)

        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val content = findViewById<View>(R.id.content)

        // The insets controller (androidx WindowInsetsControllerCompat) picks its implementation
        // by API level: 35 and up, 30 to 34, and below 30.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            resources.getBoolean(R.bool.is_light_mode)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(android.R.id.content),
            InsetsPaddingListener(28, toolbar, content)
        )

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        playerView = findViewById(R.id.player)
        findViewById<TextView>(R.id.playerTitle)

        // Both buttons use the same listener class and differ only by the int argument: 0 here and
        // 1 for the timer.
        repeatModeButton = findViewById<ImageView>(R.id.repeatModeButton).also {
            it?.setOnClickListener(LullabyClickListener(this, 0))
        }

        timerButton = findViewById<Button>(R.id.timer).also {
            it?.setOnClickListener(LullabyClickListener(this, 1))
        }

        findViewById<RecyclerView>(R.id.recycler).also {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(PagingListener(this, 0, null, 254))
            it.addItemDecoration(SpacingItemDecoration(vertical = resources.getDimensionPixelSize(R.dimen.spacing_8)))
            // ActionDispatcher gets this activity's class, the name onLullabyClick and its JVM
            // descriptor, which describes a method taking a MediaItem and returning void.
            adapter = ListDelegateAdapter(
                this,
                ActionDispatcher(
                    1,
                    this,
                    LullabyActivity::class.java,
                    "onLullabyClick",
                    "onLullabyClick(Landroidx/media3/common/MediaItem;)V",
                    0,
                    12
                )
            )

            it.adapter = adapter
        }
    }

    override fun onPause() {
        super.onPause()

        // Only a GLSurfaceView video surface is paused along with the activity; other surface
        // types are left alone.
        playerView?.let {
            val surfaceView = it.videoSurfaceView
            if (surfaceView is GLSurfaceView) {
                surfaceView.onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Mirrors onPause by resuming the GL rendering paused there.
        playerView?.let {
            val surfaceView = it.videoSurfaceView
            if (surfaceView is GLSurfaceView) {
                surfaceView.onResume()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The token names LullabyPlayerService, whose onGetSession supplies the session this
        // controller connects to.
        val sessionToken = SessionToken(this, ComponentName(this, LullabyPlayerService::class.java))
        val future = MediaController.Builder(this, sessionToken).buildAsync()
        player_ = future
        // directExecutor runs attachPlayer on whichever thread completes the future, and
        // attachPlayer checks completion again through currentController.
        future.addListener({ attachPlayer() }, MoreExecutors.directExecutor())

        val intent = Intent(this, LullabyPlayerService::class.java)
        // LullabyPlayerService.onBind returns its ServiceBinder only when the action equals this
        // exact string; other intents fall back to MediaSessionService.onBind.
        intent.action = "om.fenvetix.lullaby.player.BIND"
        try {
            // BIND_AUTO_CREATE creates the service if it is not already running while the binding
            // lasts.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        } catch (e: Throwable) {
            DebugLog.log("LullabyActivity", e, ValueSupplier(23))
            // Undo the failed binding and drop the service's timer listener reference.
            try {
                unbindService(serviceConnection)
            } catch (e1: Throwable) {
                DebugLog.log("LullabyActivity", e1, ValueSupplier(24))
            } finally {
                serviceBinder?.service?.timerListenerRef?.clear()
                serviceBinder = null
            }
        }
    }

    override fun onStop() {
        super.onStop()

        playerView?.player?.removeListener(playerListener)
        playerView?.player = null

        // Release the binding made in onStart; onStart binds again.
        try {
            unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
            // Not bound, so there is nothing to release.
        } finally {
            // Runs even when unbinding fails, so the service's weak reference no longer points at
            // this stopped activity's listener.
            serviceBinder?.service?.timerListenerRef?.clear()
            serviceBinder = null
        }

        // player_ is nulled before the release, so a late attachPlayer callback finds no
        // controller.
        player_?.let {
            player_ = null
            MediaController.releaseFuture(it)
        }
    }
}
