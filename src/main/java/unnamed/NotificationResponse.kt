package unnamed

data class NotificationResponse(
    @JsonName("unreadCount") val unreadCount: Int? = 0,
    @JsonName("notifications") val notifications: List<NotificationItem>? = null
)
