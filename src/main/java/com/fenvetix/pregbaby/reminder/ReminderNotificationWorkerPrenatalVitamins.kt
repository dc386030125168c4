/*
 * Sets up the base reminder worker for prenatal vitamins. The scheduler value comes from
 * remindersPrenatalVitaminsTime, and the text rotates through seven title and message string
 * pairs, chosen by a stored iteration count.
 */
package com.fenvetix.pregbaby.reminder

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvetix.pregnancytracker.R
import unnamed.AppPreferences
import unnamed.ReminderType
import unnamed.ReminderType.PrenatalVitamins

class ReminderNotificationWorkerPrenatalVitamins(
    context: Context,
    workerParams: WorkerParameters,
) : ReminderNotificationWorker(context, workerParams) {

    override fun getReminderType(): ReminderType = PrenatalVitamins

    /**
     * The stored value is converted with toLong before it reaches ReminderScheduler2.
     */
    override fun getReminderInterval(prefs: AppPreferences): Long =
        prefs.remindersPrenatalVitaminsTime.blockingGet().toLong()

    /**
     * Here title and message are rotated by the stored iteration.
     */
    override fun getTitleAndMessage(): Pair<String, String> {
        val iteration = prefs.remindersPrenatalVitaminsIteration.blockingGet()
        // The iteration is read before markShown is called, so this notification uses the value
        // that was stored before marking.
        prefs.remindersPrenatalVitaminsIteration.markShown()

        // Remainders 1 to 6 pick pairs 2 to 7, while 0 or a negative remainder falls to pair 1;
        // for example, iteration 9 gives 9 % 7 = 2 and shows title3 with message3.
        val iterationValue = iteration % 7
        val titleResId = when (iterationValue) {
            1 -> R.string.notification__reminder__prenatal_vitamins__title2
            2 -> R.string.notification__reminder__prenatal_vitamins__title3
            3 -> R.string.notification__reminder__prenatal_vitamins__title4
            4 -> R.string.notification__reminder__prenatal_vitamins__title5
            5 -> R.string.notification__reminder__prenatal_vitamins__title6
            6 -> R.string.notification__reminder__prenatal_vitamins__title7
            else -> R.string.notification__reminder__prenatal_vitamins__title1
        }
        // This uses the same index as the title, so each title is always shown with its own
        // message.
        val messageResId = when (iterationValue) {
            1 -> R.string.notification__reminder__prenatal_vitamins__message2
            2 -> R.string.notification__reminder__prenatal_vitamins__message3
            3 -> R.string.notification__reminder__prenatal_vitamins__message4
            4 -> R.string.notification__reminder__prenatal_vitamins__message5
            5 -> R.string.notification__reminder__prenatal_vitamins__message6
            6 -> R.string.notification__reminder__prenatal_vitamins__message7
            else -> R.string.notification__reminder__prenatal_vitamins__message1
        }
        val context = applicationContext
        return Pair(context.getString(titleResId), context.getString(messageResId))
    }
}
