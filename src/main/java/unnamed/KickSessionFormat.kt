package unnamed

import android.content.Context
import android.text.format.DateUtils
import com.fenvetix.pregnancytracker.R

/**
 * One session of the kick tracker's share text: when it started and how many kicks were counted,
 * under the screen's time and kicks labels.
 */
fun KickSession.formatSession(context: Context): String {
    val time = DateUtils.formatDateTime(context, startTime, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    val kicksText = context.resources.getQuantityString(R.plurals.kick_tracker__label__kicks_plural, kicks, kicks)
    return context.getString(R.string.kick_tracker__label__time) + ": " + time + "\n" +
        context.getString(R.string.kick_tracker__label__kicks) + ": " + kicksText + "\n\n"
}
