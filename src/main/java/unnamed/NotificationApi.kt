package unnamed

/**
 * All three endpoints take the user key under the "userkey" parameter name.
 */
interface NotificationApi {

    @q54("v3/user/notifications")
    suspend fun fetchNotifications(@yt7("userkey") userKey: String): a98<NotificationResponse>

    @j47("v3/user/read")
    suspend fun markNotificationsRead(
        @yt7("userkey") userKey: String,
        @o21 notifications: List<NotificationRead>,
    ): a98<NotificationResponse>

    @q54("v3/user/acknowledge")
    suspend fun acknowledgeNotifications(@yt7("userkey") userKey: String): a98<Unit>
}
