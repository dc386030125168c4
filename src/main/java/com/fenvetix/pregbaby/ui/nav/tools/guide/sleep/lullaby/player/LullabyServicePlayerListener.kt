package com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/**
 * The lullaby player's listener (PlayerSupplier adds it to the player): a new repeat mode
 * rebuilds the session's buttons (the repeat button shows it); once the sleep timer has run out
 * the player pauses at the next automatic or repeat transition, so a track in progress ends
 * first; resuming playback restarts the timer with the same duration.
 */
class LullabyServicePlayerListener(private val service: LullabyPlayerService) : Player.Listener {

    override fun onRepeatModeChanged(repeatMode: Int) {
        // The session is still null while the player is built in onCreate.
        service.session?.setCustomLayout(service.buildPlaylist())
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO || reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            if (service.timerEndTime <= System.currentTimeMillis()) {
                // Pausing rather than stopping keeps the playlist and position for the next play.
                service.player.pause()
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            service.setTimerDuration(service.timerDuration)
        }
    }
}
