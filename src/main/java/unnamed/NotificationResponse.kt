package unnamed

import com.google.gson.annotations.SerializedName as JsonName

data class NotificationResponse(
    @JsonName("unreadCount") val unreadCount: Int? = 0,
    @JsonName("notifications") val notifications: List<NotificationItem>? = null
)
