/*
 * Gson-mapped response; the Kotlin defaults are an unread count of 0 and null notifications.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("unreadCount") val unreadCount: Int? = 0,
    @SerializedName("notifications") val notifications: List<NotificationItem>? = null
)
