package com.fenvetix.pregbaby.util

import android.content.Context
import android.preference.PreferenceManager
import com.fenvetix.analytics.Analytics
import com.fenvetix.pregbaby.PregBabyApplication

/** Small app-wide helpers the screens call for tracking and the member's progress. */
object AppUtils {

    private const val KEY_USER_ACTIONS = "user_action_count"

    /** Counts one more deliberate action of the user (opening more content), kept in the app's preferences. */
    @JvmStatic
    fun registerUserAction(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)
        prefs.edit().putInt(KEY_USER_ACTIONS, prefs.getInt(KEY_USER_ACTIONS, 0) + 1).apply()
    }

    /** An event of [eventName] with no attributes. */
    @JvmStatic
    fun logEvent(context: Context, eventName: String) {
        Analytics.trackEvent(eventName)
    }

    /** A page view of [pageType] for the child [childName], at today's stage [todayStage], showing [stage]. */
    @JvmStatic
    fun logPageView(context: Context, pageType: String, childName: String, todayStage: String?, stage: String?) {
        Analytics.trackEvent(
            "Page view",
            mapOf(
                "pageType" to pageType,
                "childName" to childName,
                "todayStage" to todayStage.orEmpty(),
                "stage" to stage.orEmpty(),
            )
        )
    }

    /** After sign-up: the new member's tokens and the ad parameters follow the member now signed in. */
    @JvmStatic
    fun onMemberRegistered(application: PregBabyApplication) {
        application.setMemberViewModel(application.getMember())
    }
}
