package unnamed

/**
 * The $input of [PushNotificationsRegisterAppMutation]: the app registering (the
 * [PushNotificationApp] enum of the same schema) and the market user id, "<market>,<legacy id>".
 */
data class PushNotificationsRegisterAppInput(
    val app: PushNotificationApp,
    val marketUserId: String
)
