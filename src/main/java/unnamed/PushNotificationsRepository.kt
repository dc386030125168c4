package unnamed

import com.fenvetix.service.graphql.GraphqlApi

/**
 * The push-notification registration of this app on the federation API (the
 * PushNotificationsRegisterApp mutation): registers the android app for a market user id.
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
}
