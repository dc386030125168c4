package unnamed

import android.text.format.DateUtils
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity

/**
 * The lullaby screen's listener for the player service's sleep timer: a new duration is shown on
 * the screen's timer button, as the time left to play (mm:ss).
 */
class TimerChangeListener(private val activity: LullabyActivity) {

    fun onTimerDurationChanged(duration: DurationMinutes) {
        activity.timerButton?.text = DateUtils.formatElapsedTime(duration.toMillis() / 1000L)
    }
}
