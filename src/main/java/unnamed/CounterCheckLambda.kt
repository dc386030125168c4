/*
 * A suspend lambda in which kind 0 handles the water reminder and every other kind handles the
 * prenatal vitamins reminder. Both branches read a show-dialog flag, increment a task counter and
 * reread it through HomeViewModel2's preferences, then post a dialog update back to that view
 * model.
 */
package unnamed

/**
 * Once a reminder dialog is enabled, counts the completed tasks and posts the
 * matching update when the count reaches two.
 */
internal class CounterCheckLambda(
    private val kind: Int,
    private val viewModel: HomeViewModel2
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        when (kind) {
            0 -> {
                val appPreferences1 = viewModel.appPreferences as AppPreferences2
                val appPreferences = viewModel.appPreferences as AppPreferences2
                // The flag must read as a Boolean and the counter as a Number; the casts throw
                // otherwise.
                if (PreferenceReader.read(appPreferences1.isRemindersWaterShowDialog) as Boolean) {
                    PreferenceCounter.increment(appPreferences.remindersWaterTasksCount)
                    // The counter is reread after the increment, so the check sees the new count.
                    // Going from 1 to 2 posts the dialog, and every later call posts it again
                    // because the test is at least 2.
                    if ((PreferenceReader.read(appPreferences.remindersWaterTasksCount) as Number).toInt() >= 2) {
                        viewModel.postUpdate(ShowWaterReminderDialog)
                    }
                }
            }
            else -> {
                val appPreferences = viewModel.appPreferences as AppPreferences2
                val appPreferences5 = viewModel.appPreferences as AppPreferences2
                if (PreferenceReader.read(appPreferences.remindersPrenatalVitaminsShowDialog) as Boolean) {
                    PreferenceCounter.increment(appPreferences5.remindersPrenatalVitaminsTasksCount)
                    if ((PreferenceReader.read(appPreferences5.remindersPrenatalVitaminsTasksCount) as Number).toInt() >= 2) {
                        viewModel.postUpdate(ShowVitaminsReminderDialog)
                    }
                }
            }
        }
    }
}
