package com.fenvetix.pregbaby.analytics

import android.app.Activity
import com.fenvetix.analytics.Analytics
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.analytics.PageTracker as AnnotatedPageTracker

/**
 * The page views that follow a sign-in or a sign-up: the member's analytics profile is set first
 * (member id, number of children, app market and any extra values), then the screen's page view
 * is tracked by its @TrackPageView annotation.
 */
object PageTracker {

    /** After a log-in: the profile with the app's preferences as its extra values. */
    @JvmStatic
    fun trackLogin(activity: Activity, member: MemberViewModel?, application: PregBabyApplication) {
        Analytics.setUserProfile(AnalyticsParamsBuilder.build(activity, member, application.prefs))
        AnnotatedPageTracker.trackPageView(activity)
    }

    /** After a sign-up: the profile with [extra] (a map of analytics values, if it is one). */
    @JvmStatic
    fun trackSignUp(activity: Activity, member: MemberViewModel?, extra: Any?) {
        Analytics.setUserProfile(AnalyticsParamsBuilder.build(activity, member, extra))
        AnnotatedPageTracker.trackPageView(activity)
    }
}
