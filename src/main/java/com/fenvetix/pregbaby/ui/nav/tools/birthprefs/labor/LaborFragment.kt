/*
 * Runs the labor page of the birth preferences tool. It logs a screen view, supplies a
 * LaborListAdapter wired to the base fragment's handlers, and resets the tracked flag on pause.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.labor

import android.content.Context
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesRequestCodes
import unnamed.AnalyticsTracker
import unnamed.BirthPreferencesBaseFragment
import unnamed.BirthPreferencesListAdapter
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.analytics.TrackPageView
import unnamed.LaborListAdapter

@TrackPageView("Birth Preferences | Labor")
class LaborFragment : BirthPreferencesBaseFragment() {

    override fun trackScreenView() {
        // A detached fragment has a null context, so tracking is skipped.
        val context = context ?: return
        AnalyticsTracker.trackScreenView(
            context,
            "birth_preferences_labor",
            "tools",
            pageViewId,
            BirthPreferencesBaseFragment.buildScreenParams(context, "birth_preferences_labor")
        )
    }

    /**
     * Two actions are built, one per request code: birth-option updates and checklist-status
     * updates. Their argument order must match LaborListAdapter's parameters.
     */
    override fun createController(
        context: Context,
        owner: LifecycleOwner,
        pageViewId: String?
    ): BirthPreferencesListAdapter = LaborListAdapter(
        context,
        owner,
        ::onLinkClick,
        ::onUpdateBirthPreferences,
        action(BirthPreferencesRequestCodes.UPDATE_BIRTH_OPTION),
        action(BirthPreferencesRequestCodes.UPDATE_CHECKLIST_STATUS),
        pageViewId
    )

    override fun onPause() {
        super.onPause()
        // The flag is reset after the base pause handling.
        screenTracked = false
    }
}
