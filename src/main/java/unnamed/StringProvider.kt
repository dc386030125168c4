/*
 * Packs a numeric kind and one receiver object into a no-argument function, so one class can serve
 * as many click handlers and lazy lookups. Each call to invoke switches on kind and casts value to
 * the screen type that kind needs. It then either runs a navigation, dialog, tracking or
 * view-model action, or returns a value read from the receiver. The object keeps no state beyond
 * its two constructor fields, so an instance can be invoked again and again, and each call reads
 * the receiver afresh.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.HighlightHeaderView
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesInfoActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregnancytracker.R
import java.util.LinkedHashSet
import kotlinx.coroutines.launch

/**
 * Bound callable references used by the home feed and related screens.
 * [kind] selects the target and [value] is the bound receiver.
 */
class StringProvider(val kind: Int, val value: Any?) : () -> Any? {

    /**
     * Each branch casts value to the type its kind expects, and a mismatched pair throws
     * ClassCastException. Action kinds return Unit, kinds 5-7, 19, 20 and 21 return a value, and
     * any kind not listed, negative or above 29, falls through to the timeline branch.
     */
    override fun invoke(): Any? {
        // Kinds 10, 11, 16, 18, 24 and 25 have no branch either, so they also reach the timeline
        // branch and cast value to HomeFeedFragment.
        when (kind) {
            0 -> {
                val r = value as GetStartedFragment
                r.startActivity(Intent(r.context, BirthPreferencesInfoActivity::class.java))
                return Unit
            }
            1 -> {
                val r = value as GetStartedFragment
                val presenter = r.viewModel
                // With no view model nothing is launched, and addSupportPerson runs in
                // viewModelScope, so it is cancelled when that view model is cleared.
                if (presenter != null) {
                    presenter.viewModelScope.launch { presenter.addSupportPerson() }
                }
                return Unit
            }
            2 -> {
                val r = value as HighlightHeaderView
                // Fireworks start only when none are running, no runnable is pending and the week
                // arc has no transition animator, so a trigger while any of these holds does
                // nothing.
                if (!r.fireworksPlaying && r.pendingRunnable == null && r.weekArc.transitionAnimator == null) {
                    val mode = r.headerState?.mode
                    // ValueAnimator.areAnimatorsEnabled() is false when the system animator
                    // duration scale is zero, and the effect is then skipped.
                    if (mode == HighlightMode.Current && ValueAnimator.areAnimatorsEnabled()) {
                        // The playing flag is set before onFireworksLoop is called, so the guard
                        // above turns away new triggers once the loop has begun, and the remaining
                        // count starts at 2.
                        r.fireworksPlaying = true
                        r.fireworksRemaining = 2
                        r.onFireworksLoop()
                    }
                }
                return Unit
            }
            3 -> {
                val r = value as HighlightHeaderView
                r.crossfadeToAltTitle()
                return Unit
            }
            4 -> {
                val r = value as HighlightHeaderView
                r.crossfadeToAltTitle()
                return Unit
            }
            5 -> {
                // Kinds 5, 6, 7 and 21 all return the receiver's screenContext(), and kind 20
                // returns screenViewStaticId() from the same kind of receiver.
                val r = value as ContextFactory
                return r.screenContext()
            }
            6 -> {
                val r = value as ContextFactory
                return r.screenContext()
            }
            7 -> {
                val r = value as ContextFactory
                return r.screenContext()
            }
            8 -> {
                val r = value as HomeFeedFragment
                val context = r.context
                if (context != null) {
                    // The timer opens only when the fragment has a context, but the poll event
                    // below is tracked in every case.
                    r.startIntentSafely(Intent(context, ContractionTimerActivity::class.java))
                }

                val title = r.getString(R.string.report_birth_module__contraction_timer__title)
                r.trackPollEvent(title, "babycenterpreg://tools/contraction_timer")
                return Unit
            }
            9 -> {
                val r = value as HomeFeedFragment
                val context = r.context
                // Unlike kind 8, both the launch and the poll event here depend on a context being
                // present.
                if (context != null) {
                    // The splitter reads its content type by enum name from EXTRA.contentType.
                    r.startIntentSafely(Intent(context, ToolsSplitterActivity::class.java).putExtra("EXTRA.contentType", ToolsSplitterType.BirthPreferences.name))
                    val title = r.getString(R.string.report_birth_module__birth_preferences__title)
                    r.trackPollEvent(title, "babycenterpreg://tools/birth_preferences")
                }

                return Unit
            }
            12 -> {
                val r = value as HomeFeedFragment
                val activity = r.activity as? MainTabActivity
                // If the host is not a MainTabActivity no tab is switched, but openFeaturedTool
                // still runs with the CTA text.
                if (activity != null) {
                    activity.selectTab(R.id.menu_tools, null)
                }

                val cta = r.getString(R.string.tools_module__cta)
                r.openFeaturedTool(cta)
                return Unit
            }
            13 -> {
                val r = value as HomeFeedFragment
                // The child fragment manager is unavailable while the fragment is not attached
                val fragmentManager = try {
                    r.childFragmentManager
                } catch (e: Throwable) {
                    // Returning from inside the catch leaves invoke at once, so the dialog code
                    // below never runs without a manager.
                    return Unit
                }
                // Showing a dialog after state is saved throws IllegalStateException, and the tag
                // lookup keeps a second tap from adding a duplicate dialog while one is already
                // showing.
                if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved &&
                    fragmentManager.findFragmentByTag("RegistryBuilderModuleMenuDialog") == null
                ) {
                    RegistryBuilderModuleMenuDialog().show(fragmentManager, "RegistryBuilderModuleMenuDialog")
                }

                return Unit
            }
            14 -> {
                val r = value as HomeFeedFragment
                // Kinds 14 and 15 open the same note screen with different source labels, and
                // track differently: the module tap by a fixed event name, the FAB by its
                // localized CTA text turned into a tracking label.
                r.openAddNote("homefeed_module")
                r.trackHomeEvent("add_note")
                return Unit
            }
            15 -> {
                val r = value as HomeFeedFragment
                r.openAddNote("homefeed_fab")
                val label = r.getString(R.string.app_calendar__cta__add_note)
                r.trackTrackerFabClick(StringUtils.toTrackingLabel(label))
                return Unit
            }
            17 -> {
                val r = value as HomeFeedFragment
                val context = r.context
                if (context != null) {
                    // now is the reference time for the new appointment, and selectedDate stays
                    // null when no child is selected, so createAddAppointmentIntent then receives
                    // null for it.
                    val now = CalendarUtils.now()
                    val child = r.selectedChild()
                    val selectedDate = if (child != null) {
                        // The child's date: the birth date, or the due date of a pregnancy.
                        CalendarUtils.fromMillis(child.birthdateTimestamp)
                    } else {
                        null
                    }
                    r.startActivity(
                        ComplianceHelper.createAddAppointmentIntent(
                            context, now, selectedDate,
                            "Homefeed", "homefeed_fab"
                        )
                    )
                    // Tracking happens only inside the context check, after the activity has been
                    // started.
                    val label = r.getString(R.string.app_calendar__cta__add_appointment)
                    r.trackTrackerFabClick(StringUtils.toTrackingLabel(label))
                }

                return Unit
            }
            19 -> {
                val r = value as HomeFeedFragment
                // Returns the fragment's impressionTracker itself instead of Unit.
                return r.impressionTracker
            }
            20 -> {
                val r = value as ContextFactory
                return r.screenViewStaticId()
            }
            21 -> {
                val r = value as ContextFactory
                return r.screenContext()
            }
            22 -> {
                val r = value as HomeFeedFragment
                // The tactic comes from ToolsTabTactic.Fab, and an empty list is passed as the
                // third argument.
                r.openAddSymptoms("homefeed_fab", ToolsTabTactic.Fab.snowplowTactic, emptyList())
                val label = r.getString(R.string.app_calendar__cta__add_symptoms)
                r.trackTrackerFabClick(StringUtils.toTrackingLabel(label))
                return Unit
            }
            23 -> {
                val r = value as HomeFeedFragment
                val viewModel = r.viewModel
                if (viewModel != null) {
                    // System.nanoTime() changes between calls, so every tap writes a new value
                    // even when the request repeats. The daily reads section loads again.
                    viewModel.readsSection.stateFlow.value = System.nanoTime()
                }

                return Unit
            }
            26 -> {
                val r = value as HomeFeedFragment
                // The click is logged at error level under the loyalty tag before the retry, and
                // with no view model only the log happens.
                Logger.e("LoyaltyProgram.HomeFeed", null) { "Retry clicked" }
                val viewModel = r.viewModel
                if (viewModel != null) {
                    viewModel.viewModelScope.launch { viewModel.retry() }
                }

                return Unit
            }
            27 -> {
                val r = value as HomeFeedFragment
                val context = r.context
                if (context != null) {
                    Logger.e("LoyaltyProgram.HomeFeed", null) { "My points clicked" }
                    val intent = com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity.createIntent(context, LoyaltyTab.MyPoints)
                    // createIntent may return null, and then nothing starts and no error is
                    // raised.
                    if (intent != null) {
                        r.startActivity(intent)
                    }
                }

                return Unit
            }
            29 -> {
                // The id the home feed's module impressions carry: the feed page's view id.
                return (value as HomeFeedFragment).getPageViewId()
            }
            28 -> {
                val r = value as HomeFeedFragment
                // The safe call yields null when either the view model or its visualization
                // section is missing, and then the tap does nothing.
                val symptomVisualization = r.viewModel?.visualizationSection
                if (symptomVisualization != null) {
                    // Stores the negation of the current flag, so each tap toggles it.
                    val showingAll = !symptomVisualization.showAllSymptoms.value
                    // For example, if showAllSymptoms is now false, true is written under
                    // KEY.symptom_vis_showing_all, and the next tap reads the flag again.
                    symptomVisualization.preferences["KEY.symptom_vis_showing_all"] = showingAll
                }

                return Unit
            }
            else -> {
                val r = value as HomeFeedFragment
                val bundle = Bundle()
                // The ShowTab action travels in the tab arguments under ARGS.pendingAction, naming
                // the timeline calendar mode with Homefeed and homefeed_module as source labels.
                bundle.putParcelable(
                    "ARGS.pendingAction",
                    ShowTab(CalendarMode.Timeline, "Homefeed", "homefeed_module")
                )
                val activity = r.activity as? MainTabActivity
                // When the host is not a MainTabActivity the bundle is dropped, but the timeline
                // event is still tracked.
                if (activity != null) {
                    activity.selectTab(R.id.menu_calendar, bundle)
                }
                r.trackHomeEvent("see_timeline_visualization")
                return Unit
            }
        }
    }
}
