package unnamed

import com.apollographql.apollo3.api.Optional
import com.fenvetix.service.graphql.GraphqlApi

/**
 * The push-notification registration of this app on the federation API (the
 * PushNotificationsRegisterApp mutation): registers the android app for a market user id; and the
 * member's community notification switches (UpdatePushNotificationsSettings).
 */
class PushNotificationsRepository(api: GraphqlApi.Federation) : StoreHelper(api, "PushNotifications.Graphql") {

    /**
     * Registers the android app for [marketUserId] ("<market>,<legacy id>"); the result carries
     * the server's isAndroidRegistered, or the API's error.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun registerApp(marketUserId: String): ApiResult<Boolean> =
        (StoreHelper.runWithApi(
            this,
            PushNotificationsRegisterAppMutation(PushNotificationsRegisterAppInput(PushNotificationApp.android, marketUserId))
        ) { data -> (data as PushNotificationsRegisterAppMutation.Data).pushNotificationsRegisterApp?.isAndroidRegistered }
            ?: ApiError(type = ApiErrorType.InvalidRequest)) as ApiResult<Boolean>

    /**
     * Sends the member's community notification switches that [update] gives (null: unchanged) to
     * the server, which posts those notifications (UpdatePushNotificationsSettings); the switches as
     * the server now holds them, or the API's error.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun updateSettings(update: PushNotificationSettingsUpdate): ApiResult<PushNotificationSettingsUpdate> =
        (StoreHelper.runWithApi(
            this,
            UpdatePushNotificationsSettingsMutation(
                PushNotificationsUpdateSettingsInput(
                    update.isOnReplyEnabled?.let { Optional.Present(it) } ?: Optional.Absent,
                    update.isOnPostCommentEnabled?.let { Optional.Present(it) } ?: Optional.Absent,
                    update.isOnReactionEnabled?.let { Optional.Present(it) } ?: Optional.Absent,
                    update.isOnBookmarkedPostCommentEnabled?.let { Optional.Present(it) } ?: Optional.Absent,
                )
            )
        ) { data -> (data as SettingsData).pushNotificationsUpdateSettings }
            ?: ApiError(type = ApiErrorType.InvalidRequest)) as ApiResult<PushNotificationSettingsUpdate>
}
