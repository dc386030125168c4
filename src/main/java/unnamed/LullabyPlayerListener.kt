package unnamed

import androidx.media3.common.Player
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity

/**
 * Follows the lullaby player for the lullaby screen: the repeat button shows whether the playlist
 * repeats (repeat mode all, as the button's click sets it).
 */
class LullabyPlayerListener(private val activity: LullabyActivity) : Player.Listener {

    override fun onRepeatModeChanged(repeatMode: Int) {
        activity.repeatModeButton?.setImageResource(
            if (repeatMode == Player.REPEAT_MODE_ALL) R.drawable.ic_repeat_on else R.drawable.ic_repeat_off
        )
    }
}
