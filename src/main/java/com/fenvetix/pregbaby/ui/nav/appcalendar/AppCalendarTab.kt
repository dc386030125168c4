package com.fenvetix.pregbaby.ui.nav.appcalendar

import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

/**
 * The app calendar tabs that other screens open (the stage summary's note-saved result opens the
 * weekly dashboard of the user's lens), each with the app calendar deep link that shows it: a
 * saved note is listed on the calendar's timeline, week by week.
 */
enum class AppCalendarTab(val deepLink: String) {
    BumpWeeklyDashboard(DeepLinkRouter.PATH_APP_CALENDAR_TIMELINE),
    BabyWeeklyDashboard(DeepLinkRouter.PATH_APP_CALENDAR_TIMELINE),
}
