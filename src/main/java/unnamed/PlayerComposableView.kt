package unnamed

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import java.util.UUID

/**
 * A video player view (media3's PlayerView over an ExoPlayer) that the screen drives through its
 * lifecycle: [initialize] builds the player and tells [changeStateObserver] that it is ready,
 * [onResume]/[onPause] follow the host, [onDestroy] releases the player. Media sources come from
 * [mediaSourceCreator], or media3's default factory when it is null.
 */
class PlayerComposableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Told when the player of [playerId] can take media. */
    interface ChangeStateObserver {
        fun onPlayerReady(playerId: String)
    }

    /** The player the view shows; [play] loads a media uri and starts it. */
    inner class Controller(val exoPlayer: ExoPlayer) {
        fun play(uri: Uri) {
            val factory = mediaSourceCreator ?: DefaultMediaSourceFactory(context)
            exoPlayer.setMediaSource(factory.createMediaSource(MediaItem.fromUri(uri)))
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    private val playerView = PlayerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    val playerId: String = UUID.randomUUID().toString()

    var mediaSourceCreator: MediaSource.Factory? = null

    var changeStateObserver: ChangeStateObserver? = null

    var player: Controller? = null
        private set

    fun initialize(isAutoPlayEnabled: Boolean) {
        val exoPlayer = ExoPlayer.Builder(context).build()
        exoPlayer.playWhenReady = isAutoPlayEnabled
        playerView.player = exoPlayer
        player = Controller(exoPlayer)
        changeStateObserver?.onPlayerReady(playerId)
    }

    fun onResume() {
        playerView.onResume()
    }

    fun onPause() {
        playerView.onPause()
        player?.exoPlayer?.pause()
    }

    fun onDestroy() {
        playerView.player = null
        player?.exoPlayer?.release()
        player = null
    }
}
