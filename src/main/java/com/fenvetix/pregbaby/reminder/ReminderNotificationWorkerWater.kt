/*
 * Sets up the base reminder worker for water. remindersWaterTime supplies the scheduler value, and
 * a stored iteration count rotates the text through seven title and message string pairs.
 */
package com.fenvetix.pregbaby.reminder

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvetix.pregnancytracker.R
import unnamed.AppPreferences
import unnamed.ReminderType
import unnamed.ReminderType.Water

class ReminderNotificationWorkerWater(
    context: Context,
    workerParams: WorkerParameters,
) : ReminderNotificationWorker(context, workerParams) {

    override fun getReminderType(): ReminderType = Water

    /**
     * The stored value is converted with toLong before it reaches ReminderScheduler2.
     */
    override fun getReminderInterval(prefs: AppPreferences): Long =
        prefs.remindersWaterTime.blockingGet().toLong()

    /**
     * Here title and message are rotated by the stored iteration.
     */
    override fun getTitleAndMessage(): Pair<String, String> {
        val iteration = prefs.remindersWaterIteration.blockingGet()
        // Marking happens after the read, so the text below follows the iteration stored before
        // this notification.
        prefs.remindersWaterIteration.markShown()

        // For example, iteration 13 gives 13 % 7 = 6, which shows title7 with message7; a
        // remainder of 0 or a negative one shows pair 1.
        val iterationValue = iteration % 7
        val titleResId = when (iterationValue) {
            1 -> R.string.notification__reminder__water__title2
            2 -> R.string.notification__reminder__water__title3
            3 -> R.string.notification__reminder__water__title4
            4 -> R.string.notification__reminder__water__title5
            5 -> R.string.notification__reminder__water__title6
            6 -> R.string.notification__reminder__water__title7
            else -> R.string.notification__reminder__water__title1
        }
        // This is keyed on the same remainder as the title, so titles and messages never mix
        // across pairs.
        val messageResId = when (iterationValue) {
            1 -> R.string.notification__reminder__water__message2
            2 -> R.string.notification__reminder__water__message3
            3 -> R.string.notification__reminder__water__message4
            4 -> R.string.notification__reminder__water__message5
            5 -> R.string.notification__reminder__water__message6
            6 -> R.string.notification__reminder__water__message7
            else -> R.string.notification__reminder__water__message1
        }
        val context = applicationContext
        return Pair(context.getString(titleResId), context.getString(messageResId))
    }
}
