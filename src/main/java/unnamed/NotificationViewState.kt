package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The notification settings screen's view model (NotificationSettingsFragment): whether the app may
 * post notifications at all and, per section, the switch of each notification type as the user's
 * preferences ([settings]) and the system's channels have it. A category the screen was opened to
 * enable ([pendingCategory]) is switched on once notifications are allowed, possibly after a trip
 * to the system settings ([awaitingSettingsReturn]).
 */
class NotificationViewState(application: Application) : BaseViewModel(application) {

    /** The user's notification preferences. */
    val settings: AppPreferences = App.appComponent.settingsProvider.get()

    /** Set while the system's notification settings are open for [pendingCategory]. */
    var awaitingSettingsReturn = false

    /** The category to switch on once notifications are allowed, or null. */
    var pendingCategory: CommunityKind? = null

    private val data = MutableStateFlow<NotificationsSettingsData?>(null)

    override val state: LiveData<NotificationsSettingsData> = stateIn(this, data.filterNotNull())

    init {
        viewModelScope.launch { refreshNotificationStates() }
    }

    /** Reads again whether notifications are allowed and each type's switch, and publishes the list. */
    suspend fun refreshNotificationStates() {
        var enabled = false
        NotificationSettingsSections(FlowCollector { enabled = it as Boolean }, this, 0)
            .emit(System.currentTimeMillis())
        val settingsByType = LinkedHashMap<NotificationType, NotificationSetting?>()
        NotificationType.entries.forEachIndexed { index, type ->
            // A reminder's row also shows the time of day it fires, as the user set it.
            val (key, setting) = when (AppUtils5.getReminderType(type)) {
                ReminderType.Water -> DelayedLoadSuspendLambda(type, this).invoke(System.currentTimeMillis(), enabled, settings.remindersWaterTime.get())
                ReminderType.PrenatalVitamins -> DelayedLoadSuspendLambda(type, this).invoke(System.currentTimeMillis(), enabled, settings.remindersPrenatalVitaminsTime.get())
                null -> PairLoaderLambda(type, this, index).invoke(System.currentTimeMillis(), enabled)
            }
            settingsByType[key] = setting
        }
        var sections: List<NotificationSettingsSection> = emptyList()
        @Suppress("UNCHECKED_CAST")
        NotificationSettingsSections(FlowCollector { sections = it as List<NotificationSettingsSection> }, this, 1)
            .emit(settingsByType)
        data.value = NotificationsSettingsData(enabled, sections)
    }

    /**
     * The user turned [type]'s switch: the choice is stored, the reminders switched on get their
     * daily alarms, a community type's choice goes to the server that posts those notifications,
     * and the list is read again.
     */
    fun onNotificationToggled(type: NotificationType, isOn: Boolean) {
        NotificationTypeUtils.enabledPref(type, settings).set(isOn)
        AppRepository.updateScheduledWork(getApplication())
        when (type) {
            NotificationType.CommunityReplies -> sendCommunitySettings(PushNotificationSettingsUpdate(isOnReplyEnabled = isOn))
            NotificationType.CommunityComments -> sendCommunitySettings(PushNotificationSettingsUpdate(isOnPostCommentEnabled = isOn))
            NotificationType.CommunityReactions -> sendCommunitySettings(PushNotificationSettingsUpdate(isOnReactionEnabled = isOn))
            NotificationType.CommunityBookmarks -> sendCommunitySettings(PushNotificationSettingsUpdate(isOnBookmarkedPostCommentEnabled = isOn))
            else -> Unit
        }
        viewModelScope.launch { refreshNotificationStates() }
    }

    /** Sends the community switches in [update] to the server (UpdatePushNotificationsSettings); a failure is logged. */
    private fun sendCommunitySettings(update: PushNotificationSettingsUpdate) {
        viewModelScope.launch {
            val result = PushNotificationsRepository(App.appComponent.pushNotificationsApiProvider.get()).updateSettings(update)
            if (result !is ApiSuccess<*>) Logger.error("SettingsNotifications.Vm") { "Community notification settings not sent: $result" }
        }
    }

    /** Notifications are allowed now: the pending category's types are switched on and the list is read again. */
    fun onNotificationsEnabled() {
        val category = pendingCategory ?: return
        pendingCategory = null
        when (category) {
            CommunityKind.Community -> {
                settings.notificationsIsCommunityRepliesEnabled.set(true)
                settings.notificationsIsCommunityReactionsEnabled.set(true)
                settings.notificationsIsCommunityCommentsEnabled.set(true)
                settings.notificationsIsCommunityBookmarksEnabled.set(true)
                sendCommunitySettings(PushNotificationSettingsUpdate(true, true, true, true))
            }
        }
        viewModelScope.launch { refreshNotificationStates() }
    }
}
