package unnamed

import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService

/**
 * The lazy parts of [LullabyPlayerService], built on first use: kind 0 the session's command
 * buttons (repeat and timer, [LazyResources]); kind 1 the player, which handles audio focus, reports
 * to the service's player listener and repeats the whole playlist: the service's lullabies
 * ([LullabyPlayerService.sharedValue]), each an asset with its title and its id as media id.
 */
class ServiceLazyInit(private val service: LullabyPlayerService, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> LazyResources(service)
        else -> ExoPlayer.Builder(service)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .build()
            .apply {
                addListener(service.playerEventListener)
                repeatMode = Player.REPEAT_MODE_ALL
                addMediaItems((LullabyPlayerService.sharedValue.value as List<*>).map {
                    val lullaby = it as Lullaby
                    MediaItem.Builder().setUri("file:///android_asset/${lullaby.fileName}").setMediaId(lullaby.id)
                        .setMediaMetadata(MediaMetadata.Builder().setTitle(service.getString(lullaby.songNameResId)).build()).build()
                })
            }
    }
}
