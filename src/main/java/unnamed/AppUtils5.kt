package unnamed

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import java.io.IOException
import java.io.InputStream

/**
 * Static helpers the screens share: the signed-in user as the graph's [AppRepository] holds it,
 * the simple rows of the built lists, and theme attribute lookups.
 */
object AppUtils5 {

    /** The reminder that a reminder notification type schedules, or null for the other types. */
    @JvmStatic
    fun getReminderType(type: NotificationType): ReminderType? = when (type) {
        NotificationType.ReminderPrenatalVitamins -> ReminderType.PrenatalVitamins
        NotificationType.ReminderWater -> ReminderType.Water
        else -> null
    }

    /** The push soft-ask phase as it is stored (see ToPreferenceValueFunction4): its name. */
    @JvmStatic
    fun getStageName(phase: ReminderPhase): String = phase.name

    /**
     * The current user, or null before the graph is set up or while nobody is signed in.
     */
    @JvmStatic
    fun getAppState(): User2? {
        val component = try {
            AppComponentHolder.appComponent
        } catch (e: UninitializedPropertyAccessException) {
            return null
        }
        return (component.providerV.get() as AppRepository).user
    }

    @JvmStatic
    val appState: User2?
        @JvmName("appState") get() = getAppState()

    /**
     * Runs one statement that returns no rows ([sql] as given, e.g. a PRAGMA) on [connection]:
     * prepared, stepped once and closed.
     */
    @JvmStatic
    fun executeStatement(connection: SqlConnection, sql: String) {
        connection.prepare(sql).use { it.step() }
    }

    /** Adds a row that only shows [layoutRes]. */
    @JvmStatic
    fun addEntry(layoutRes: Int, builder: MutableList<in ListItem5>) {
        builder.add(LayoutItem(layoutRes))
    }

    /**
     * Adds a text row of [layoutRes], unless the text is null or empty; [elements] are the row's
     * extra elements (tracking payloads, spacers), as CommunityFeedController's module titles pass.
     */
    @JvmStatic
    fun addNonEmptySequence(builder: MutableList<in ListItem5>, layoutRes: Int, text: CharSequence?, elements: List<*>?) {
        if (text.isNullOrEmpty()) return
        builder.add(TextItem(layoutRes, text, elements))
    }

    /** Reads exactly [count] bytes, failing when the stream ends first. */
    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(stream: InputStream, count: Int): ByteArray {
        val bytes = ByteArray(count)
        var offset = 0
        while (offset < count) {
            val read = stream.read(bytes, offset, count - offset)
            if (read < 0) {
                throw IllegalStateException("Not enough bytes to read: $count")
            }
            offset += read
        }
        return bytes
    }

    /** The theme's value of [attrId], or null when the theme does not set it. */
    @JvmStatic
    fun resolveAttributeValue(attrId: Int, context: Context): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attrId, value, true)) value else null
    }

    /** The theme's value of [attrId]; a theme without it is an error naming [owner]. */
    @JvmStatic
    fun requireThemeValue(context: Context, attrId: Int, owner: String?): TypedValue =
        resolveAttributeValue(attrId, context) ?: throw IllegalArgumentException(
            "$owner requires a value for the ${context.resources.getResourceName(attrId)} attribute to be set in your app theme."
        )

    /**
     * Whether a notification of [type] may be shown: the user turned the type on in the notification
     * settings, the app's notifications are allowed, and the type's channel (once created) is not
     * turned off.
     */
    @JvmStatic
    fun shouldShowNotification(type: NotificationType, context: Context, prefs: AppPreferences): Boolean {
        if (!NotificationTypeUtils.isEnabledInPrefs(type, prefs)) return false
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return true
        val channel = manager.getNotificationChannel(NotificationTypeUtils.channelId(type)) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /** Whether the user turned [type] on in the notification settings (the app's stored preferences). */
    @JvmStatic
    fun isNotificationTypeEnabled(type: NotificationType, context: Context): Boolean =
        NotificationTypeUtils.isEnabledInPrefs(type, App.appComponent.providerC.get() as AppPreferences)

    /**
     * The key of [type]'s notifications: the id its notification channel is created and looked up
     * under (named as the channel's name resource, e.g. milestones_and_more).
     */
    @JvmStatic
    fun getNotificationKey(type: NotificationType): String = when (type) {
        NotificationType.MilestoneAndMore -> "milestones_and_more"
        NotificationType.OffersAndDeals -> "offers_and_deals"
        NotificationType.Giveaways -> "giveaways"
        NotificationType.FenveTixUpdates -> "fenvetix_updates"
        NotificationType.SponsoredContent -> "sponsored_content"
        NotificationType.RegistryUpdates -> "registry_updates"
        NotificationType.Courses -> "courses"
        NotificationType.Loyalty -> "loyalty"
        NotificationType.KickTracker -> "kick_tracker"
        NotificationType.ReminderPrenatalVitamins -> "reminder_prenatal_vitamins"
        NotificationType.ReminderWater -> "reminder_water"
        NotificationType.DailySymptomCheckIn -> "reminder_daily_symptom_check_in"
        NotificationType.CommunityReplies -> "community_replies"
        NotificationType.CommunityReactions -> "community_reactions"
        NotificationType.CommunityComments -> "community_comments"
        NotificationType.CommunityBookmarks -> "community_bookmarks"
    }

    /**
     * The key that a change of [type]'s switch is reported under (the Localytics profile attribute
     * and the push preference's "Channel"): the type's channel id, [getNotificationKey].
     */
    @JvmStatic
    fun getOptInKey(type: NotificationType): String? = getNotificationKey(type)

    /** The types whose switch is reported with an opt-in key ([getOptInKey]). */
    @JvmStatic
    fun getOptedInNotificationTypes(companion: NotificationType.Companion): List<NotificationType> =
        NotificationType.entries.filter { !getOptInKey(it).isNullOrEmpty() }

    /**
     * The Localytics custom dimension that holds whether [type] is on, or null for a type without
     * one: the dimensions after the user's own (0 to 7, see CustomerProfiles), in the order of
     * [NotificationType], up to Localytics' last dimension (19).
     */
    @JvmStatic
    fun getNotificationRequestCode(type: NotificationType): Int? =
        (8 + type.ordinal).takeIf { it <= 19 }

    /** A row of [layoutRes] showing [text], with the row's extra [elements]. */
    class TextItem(override val layoutRes: Int, val text: CharSequence, elements: List<*>?) : ListItem5(elements) {
        override val itemId: Any?
            get() = layoutRes to text.toString()

        override fun isSameContent(other: ListItem5): Boolean =
            other is TextItem && other.layoutRes == layoutRes && other.text.toString() == text.toString()
    }

    /** A row with nothing but its layout, such as a divider or a spacer. */
    class LayoutItem(override val layoutRes: Int) : ListItem5(null) {
        override fun isSameContent(other: ListItem5): Boolean = other is LayoutItem && other.layoutRes == layoutRes
    }

    /** The holder of a [TextItem] row: its layout's root is the TextView that shows the text. */
    class TextItemHolder(view: View) : BaseViewHolder(view, null) {
        override fun bindItem(item: ListItem5, position: Int) {
            (itemView as TextView).text = (item as TextItem).text
        }
    }

    /** The holder of a [LayoutItem] row, which binds nothing. */
    class LayoutItemHolder(view: View) : BaseViewHolder(view, null) {
        override fun bindItem(item: ListItem5, position: Int) {}
    }

    /** View factories of the two row kinds, for an adapter's ViewFactoryMap. */
    @JvmField
    val TEXT_ITEM_FACTORY: (View) -> Any? = { TextItemHolder(it) }

    @JvmField
    val LAYOUT_ITEM_FACTORY: (View) -> Any? = { LayoutItemHolder(it) }
}
