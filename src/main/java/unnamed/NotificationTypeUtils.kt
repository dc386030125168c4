package unnamed

import android.app.NotificationManager
import android.content.Context

/**
 * Per notification type: its channel id (the notification key that the channels are created
 * under), whether the user turned it on in the notification settings, and whether its channel
 * exists yet.
 */
object NotificationTypeUtils {

    @JvmStatic
    fun channelId(type: NotificationType): String = AppUtils5.getNotificationKey(type)

    /** The type's switch in the notification settings, as stored in the user's preferences. */
    @JvmStatic
    fun isEnabledInPrefs(type: NotificationType, prefs: AppPreferences): Boolean = enabledPref(type, prefs).get()

    /** The stored switch itself, which the notification settings' toggles write. */
    @JvmStatic
    fun enabledPref(type: NotificationType, prefs: AppPreferences): StoredValue<Boolean> = when (type) {
        NotificationType.MilestoneAndMore -> prefs.notificationsIsMilestonesAndMoreEnabled
        NotificationType.OffersAndDeals -> prefs.notificationsIsOffersAndDealsEnabled
        NotificationType.Giveaways -> prefs.notificationsIsGiveawaysEnabled
        NotificationType.FenveTixUpdates -> prefs.notificationsIsFenvetixUpdatesEnabled
        NotificationType.SponsoredContent -> prefs.notificationsIsSponsoredContentEnabled
        NotificationType.RegistryUpdates -> prefs.notificationsIsRegistryUpdatesEnabled
        NotificationType.Courses -> prefs.notificationsIsCoursesEnabled
        NotificationType.Loyalty -> prefs.notificationsIsLoyaltyEnabled
        NotificationType.KickTracker -> prefs.notificationsIsKickTrackerEnabled
        NotificationType.ReminderPrenatalVitamins -> prefs.notificationsIsReminderPrenatalVitaminsEnabled
        NotificationType.ReminderWater -> prefs.notificationsIsReminderWaterEnabled
        NotificationType.DailySymptomCheckIn -> prefs.notificationsIsDailySymptomCheckInEnabled
        NotificationType.CommunityReplies -> prefs.notificationsIsCommunityRepliesEnabled
        NotificationType.CommunityReactions -> prefs.notificationsIsCommunityReactionsEnabled
        NotificationType.CommunityComments -> prefs.notificationsIsCommunityCommentsEnabled
        NotificationType.CommunityBookmarks -> prefs.notificationsIsCommunityBookmarksEnabled
    }

    /** A channel is created once, before the first notification of its type is posted. */
    @JvmStatic
    fun isChannelCreated(type: NotificationType, context: Context): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return false
        return manager.getNotificationChannel(channelId(type)) != null
    }
}
