package com.fenvetix.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * Sends the member's conversion events (sign-in, registration, mailing address) to the attribution
 * SDK, with the member parameters the screens build.
 */
object EventTracker {

    /** The conversion events; [eventName] is the name the attribution SDK receives. */
    enum class EventType(val eventName: String) {
        LoggedIn("af_login"),
        Registered("af_complete_registration"),
        MailingAddressCaptured("mailing_address_captured"),
    }

    @JvmStatic
    fun trackEvent(context: Context, eventName: String, params: Map<String, String>) {
        AppsFlyerLib.getInstance().logEvent(context.applicationContext ?: context, eventName, HashMap<String, Any>(params))
    }

    @JvmStatic
    fun logEvent(context: Context, eventName: String, params: Map<String, String>) =
        trackEvent(context, eventName, params)
}
