package com.fenvetix.analytics.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.localytics.androidx.Localytics
import com.appsflyer.AppsFlyerLib

class BcFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Only the keys of the data map are checked, not the notification part.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // AppsFlyer uninstall-tracking messages are not passed on to Localytics
        val hasAppsFlyerPayload = "af-uinstall-tracking" in remoteMessage.data
        if (hasAppsFlyerPayload) {
            return
        }
        Localytics.handleFirebaseMessage(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        // AppsFlyer (uninstall tracking) is updated first; if it throws, Localytics never receives the new token.
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        Localytics.setPushRegistrationId(token)
    }
}
