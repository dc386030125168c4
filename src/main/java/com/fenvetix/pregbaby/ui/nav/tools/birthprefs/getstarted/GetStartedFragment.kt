/*
 * Runs the get-started page of the birth preferences tool. It logs a screen view, builds a
 * GetStartedListAdapter wired to the base fragment's link, update, more-info and support-person
 * handlers, and resets the tracked flag on pause.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted

import android.content.Context
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesRequestCodes
import unnamed.AnalyticsTracker
import unnamed.BirthPreferencesBaseFragment
import unnamed.BirthPreferencesListAdapter
import androidx.lifecycle.LifecycleOwner
import unnamed.GetStartedListAdapter
import com.fenvetix.analytics.TrackPageView

@TrackPageView("Birth Preferences | Get Started")
class GetStartedFragment : BirthPreferencesBaseFragment() {
    override fun trackScreenView() {
        // Nothing is tracked while the fragment is detached, because context is then null.
        val context = context ?: return
        AnalyticsTracker.trackScreenView(
            context,
            "birth_preferences_get_started",
            "tools",
            pageViewId,
            BirthPreferencesBaseFragment.buildScreenParams(context, "birth_preferences_get_started")
        )
    }

    /**
     * The more-info request code tags the action. The four trailing method references let rows
     * open more info and update, add or remove a support person.
     */
    override fun createController(
        context: Context,
        owner: LifecycleOwner,
        pageViewId: String?
    ): BirthPreferencesListAdapter = GetStartedListAdapter(
        context,
        owner,
        ::onLinkClick,
        ::onUpdateBirthPreferences,
        action(BirthPreferencesRequestCodes.MORE_INFO),
        pageViewId,
        ::onMoreInfoClick,
        ::onUpdatePerson,
        ::onAddSupportPerson,
        ::onRemoveSupportPerson
    )

    override fun onPause() {
        super.onPause()
        // The flag is cleared only after super.onPause has run.
        screenTracked = false
    }
}
