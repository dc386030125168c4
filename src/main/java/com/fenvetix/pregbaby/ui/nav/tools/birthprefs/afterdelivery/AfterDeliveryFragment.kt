/*
 * Runs the after-delivery page of the birth preferences tool. It logs a screen view under one
 * fixed screen name, builds the list controller wired to the base fragment's handlers, and clears
 * the tracked flag when the fragment pauses.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.afterdelivery

import android.content.Context
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesRequestCodes
import unnamed.AnalyticsTracker
import unnamed.BirthPreferencesBaseFragment
import unnamed.BirthPreferencesController
import unnamed.BirthPreferencesListAdapter
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.analytics.TrackPageView

@TrackPageView("Birth Preferences | After Delivery")
class AfterDeliveryFragment : BirthPreferencesBaseFragment() {

    override fun trackScreenView() {
        // Fragment.context is null while the fragment is detached, so no screen view is sent then.
        val context = context ?: return
        AnalyticsTracker.trackScreenView(
            context,
            "birth_preferences_after_delivery",
            "tools",
            pageViewId,
            BirthPreferencesBaseFragment.buildScreenParams(context, "birth_preferences_after_delivery")
        )
    }

    /**
     * The base fragment's handlers go in as method references. The single action is tagged with
     * the checklist-status request code, and the PDF-review handler is the last argument.
     */
    override fun createController(
        context: Context,
        owner: LifecycleOwner,
        pageViewId: String?
    ): BirthPreferencesListAdapter = BirthPreferencesController(
        context,
        owner,
        ::onLinkClick,
        ::onUpdateBirthPreferences,
        action(BirthPreferencesRequestCodes.UPDATE_CHECKLIST_STATUS),
        pageViewId,
        ::onReviewPdf
    )

    override fun onPause() {
        super.onPause()
        // This runs after the base pause logic, so screenTracked is false whenever the fragment is
        // paused.
        screenTracked = false
    }
}
