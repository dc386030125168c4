package unnamed

import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.LevelMeter
import com.fenvetix.pregnancytracker.R

/**
 * The kick tracker list's display rows (MultiTypeAdapter's kick tracker): kind 7 the kick
 * indicators ([KickIndicatorItem]: one lit segment per kick of the running session), kind 8 the
 * timer ([KickTrackerTimerItem]: the time since the running session started).
 */
class ViewHolderCreator(val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? = when (kind) {
        7 -> KickIndicatorsHolder(view)
        8 -> KickTimerHolder(view)
        else -> throw IllegalArgumentException("ViewHolderCreator: no kind $kind")
    }

    class KickIndicatorsHolder(view: View) : BaseViewHolder(view, null) {
        private val levelMeter: LevelMeter = view.findViewById(R.id.levelMeter)

        override fun bindItem(item: ListItem5, position: Int) {
            levelMeter.setLevel((item as KickIndicatorItem).type)
        }
    }

    /** A start time of 0 (no session running) shows a stopped timer at zero. */
    class KickTimerHolder(view: View) : BaseViewHolder(view, null) {
        private val timer: Chronometer = view.findViewById(R.id.timer)

        override fun bindItem(item: ListItem5, position: Int) {
            val startedAt = (item as KickTrackerTimerItem).timestamp
            if (startedAt > 0L) {
                timer.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startedAt)
                timer.start()
            } else {
                timer.stop()
                timer.base = SystemClock.elapsedRealtime()
            }
        }
    }
}
