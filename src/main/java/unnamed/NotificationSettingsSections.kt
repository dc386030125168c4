/*
 * A FlowCollector adapter that transforms each upstream value and forwards the result to
 * collector, with mode choosing the behaviour. Mode 0 uses the value only for a numeric cast and
 * emits whether the app's notifications are enabled in NotificationManager. Any other mode takes a
 * map from NotificationType to an optional setting and groups the non-null settings into
 * NotificationCategory buckets. It then emits one titled, sorted section per non-empty category.
 */
package unnamed

import android.app.Application
import android.app.NotificationManager
import androidx.lifecycle.AndroidViewModel
import android.content.Context
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.FlowCollector

class NotificationSettingsSections(
    private val collector: FlowCollector<Any?>,
    private val context: AndroidViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                (value as Number).toLong()
                val application: Context = context.getApplication<Application>()
                val systemService = application.getSystemService(Context.NOTIFICATION_SERVICE)
                // The system state is read on every emission, so each upstream value re-checks
                // whether notifications are enabled.
                collector.emit((systemService as NotificationManager).areNotificationsEnabled())
            }
            else -> {
                // This is an unchecked cast: any mode other than 0 requires a
                // Map<NotificationType, NotificationSetting?>, and null settings are dropped
                // below.
                val map = value as Map<NotificationType, NotificationSetting?>
                // LinkedHashMap keeps categories in first-seen order, but the output order comes
                // from the sort in the next loop.
                val settingsByCategory = LinkedHashMap<NotificationCategory, MutableList<NotificationSetting>>()
                for ((key, value) in map) {
                    if (value != null) {
                        // The when is exhaustive over the enum, so adding a NotificationType fails
                        // to compile until it is mapped here. For example, {KickTracker -> a,
                        // Giveaways -> null, ReminderWater -> b} gives Tools [a] and Reminders
                        // [b], and Promotions gets nothing.
                        val category = when (key) {
                            NotificationType.MilestoneAndMore -> NotificationCategory.General
                            NotificationType.OffersAndDeals -> NotificationCategory.Promotions
                            NotificationType.Giveaways -> NotificationCategory.Promotions
                            NotificationType.FenveTixUpdates -> NotificationCategory.General
                            NotificationType.SponsoredContent -> NotificationCategory.General
                            NotificationType.RegistryUpdates -> NotificationCategory.General
                            NotificationType.Courses -> NotificationCategory.General
                            NotificationType.Loyalty -> NotificationCategory.Promotions
                            NotificationType.KickTracker -> NotificationCategory.Tools
                            NotificationType.ReminderPrenatalVitamins -> NotificationCategory.Reminders
                            NotificationType.ReminderWater -> NotificationCategory.Reminders
                            NotificationType.DailySymptomCheckIn -> NotificationCategory.Reminders
                            NotificationType.CommunityReplies -> NotificationCategory.Community
                            NotificationType.CommunityReactions -> NotificationCategory.Community
                            NotificationType.CommunityComments -> NotificationCategory.Community
                            NotificationType.CommunityBookmarks -> NotificationCategory.Community
                        }
                        settingsByCategory.getOrPut(category) { ArrayList() }.add(value)
                    }
                }
                val sections: ArrayList<NotificationSettingsSection> = ArrayList<NotificationSettingsSection>()
                // Section order follows ListSortComparator(4) over every category, not the map's
                // order. Settings inside a section are ordered by ListSortComparator(5).
                for (category in NotificationCategory.entries.sortedWith(ListSortComparator(4))) {
                    val settings = settingsByCategory[category]
                    // Categories without any setting get no section
                    val section = if (settings != null && settings.isNotEmpty()) {
                        // Titles are localized strings read from the Application on each emission,
                        // and this when must also cover every category.
                        val title: String = when (category) {
                            NotificationCategory.General -> context.getApplication<Application>().getString(R.string.settings_notifications__section__title__general)
                            NotificationCategory.Promotions -> context.getApplication<Application>().getString(R.string.settings_notifications__section__title__promotions)
                            NotificationCategory.Tools -> context.getApplication<Application>().getString(R.string.settings_notifications__section__title__tools)
                            NotificationCategory.Reminders -> context.getApplication<Application>().getString(R.string.settings_notifications__section__title__reminders)
                            NotificationCategory.Community -> context.getApplication<Application>().getString(R.string.settings_notifications__section__title__community)
                        }
                        NotificationSettingsSection(
                            category,
                            title,
                            settings.sortedWith(ListSortComparator(5))
                        )
                    } else {
                        null
                    }
                    if (section != null) {
                        sections.add(section)
                    }
                }
                // A list is emitted even when it is empty, so an all-null map yields an empty list
                // of sections.
                collector.emit(sections)
            }
        }
    }

}
