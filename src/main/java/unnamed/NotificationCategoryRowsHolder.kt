package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * A category's notification rows in the notification settings list (NotificationCategoryRows,
 * ListItemController kind 4 through ViewFactory4 kind 1): one row per setting, laid out one under
 * another, each with the notification's name and its on/off switch (disabled while the setting
 * loads); a reminder also shows the time of day it fires, and a tap on that time asks for another
 * ([onReminderTimeClicked]). Only the user's own toggles reach [onNotificationToggled], as the
 * settings' switch listeners do (SwitchListener kind 2), not a rebind of the switch.
 */
class NotificationCategoryRowsHolder(
    view: View,
    private val onNotificationToggled: (CompoundButton, NotificationType, Boolean) -> Any?,
    private val onReminderTimeClicked: (NotificationType, Long) -> Any?,
) : BaseViewHolder(view, null) {
    private val rows = view as LinearLayout
    private val inflater = LayoutInflater.from(view.context)

    override fun bindItem(item: ListItem5, position: Int) {
        val settings = (item as NotificationCategoryRows).notifications.filterIsInstance<NotificationSetting>()
        // Drops rows from the start, or appends new ones, until there is one per setting.
        val diff = settings.size - rows.childCount
        if (diff < 0) {
            repeat(-diff) { rows.removeViewAt(0) }
        } else {
            repeat(diff) { rows.addView(inflater.inflate(R.layout.view_holder_settings_notifications_item_reminder, rows, false)) }
        }
        settings.forEachIndexed { index, setting ->
            val row = rows.getChildAt(index)
            val type = setting.type
            row.findViewById<TextView>(R.id.title).setText(titleOf(type))
            val time = row.findViewById<TextView>(R.id.time)
            val switch = row.findViewById<CompoundButton>(R.id.notification_switch)
            switch.setOnCheckedChangeListener(null)
            when (setting) {
                is ReminderNotificationSetting -> {
                    switch.isChecked = setting.isOn
                    switch.isEnabled = true
                    time.visibility = View.VISIBLE
                    // The time is milliseconds after midnight (as the alarm adds it to the local day), not an instant.
                    time.text = android.text.format.DateFormat.getTimeFormat(row.context)
                        .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(setting.timeMillis))
                    time.setOnClickListener { onReminderTimeClicked(type, setting.timeMillis) }
                }
                is GenericLoadingState -> {
                    switch.isChecked = setting.isOn
                    switch.isEnabled = !setting.isLoading
                    time.visibility = View.GONE
                    time.setOnClickListener(null)
                }
                else -> {
                    time.visibility = View.GONE
                    time.setOnClickListener(null)
                }
            }
            switch.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) onNotificationToggled(button, type, isChecked)
            }
        }
    }

    private fun titleOf(type: NotificationType): Int = when (type) {
            NotificationType.MilestoneAndMore -> R.string.settings_notifications__item__title__milestone_and_more
            NotificationType.OffersAndDeals -> R.string.settings_notifications__item__title__offers_and_deals
            NotificationType.Giveaways -> R.string.settings_notifications__item__title__giveaways
            NotificationType.FenveTixUpdates -> R.string.settings_notifications__item__title__fenve_tix_updates
            NotificationType.SponsoredContent -> R.string.settings_notifications__item__title__sponsored_content
            NotificationType.RegistryUpdates -> R.string.settings_notifications__item__title__registry_updates
            NotificationType.Courses -> R.string.settings_notifications__item__title__courses
            NotificationType.Loyalty -> R.string.settings_notifications__item__title__loyalty
            NotificationType.KickTracker -> R.string.settings_notifications__item__title__kick_tracker
            NotificationType.ReminderPrenatalVitamins -> R.string.settings_notifications__item__title__reminder_prenatal_vitamins
            NotificationType.ReminderWater -> R.string.settings_notifications__item__title__reminder_water
            NotificationType.DailySymptomCheckIn -> R.string.settings_notifications__item__title__daily_symptom_check_in
            NotificationType.CommunityReplies -> R.string.settings_notifications__item__title__community_replies
            NotificationType.CommunityReactions -> R.string.settings_notifications__item__title__community_reactions
            NotificationType.CommunityComments -> R.string.settings_notifications__item__title__community_comments
            NotificationType.CommunityBookmarks -> R.string.settings_notifications__item__title__community_bookmarks
    }
}
