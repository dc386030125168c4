package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity

/**
 * Follows the lullaby player for the lullaby screen: the repeat button shows whether the playlist
 * repeats (repeat mode all, as the button's click sets it), and the list marks the lullaby now
 * playing (as the sleepguide twin's listener moves its list's current item).
 */
class LullabyPlayerListener(private val activity: LullabyActivity) : Player.Listener {

    override fun onRepeatModeChanged(repeatMode: Int) {
        activity.repeatModeButton?.setImageResource(
            if (repeatMode == Player.REPEAT_MODE_ALL) R.drawable.ic_repeat_on else R.drawable.ic_repeat_off
        )
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val controller = activity.currentController() ?: return
        activity.adapter?.data = mediaItem?.mediaId
        activity.adapter?.submitSource(List(controller.mediaItemCount) { controller.getMediaItemAt(it) }, null)
    }
}
