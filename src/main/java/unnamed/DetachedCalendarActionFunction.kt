/*
 * Acts as a one-argument callback built on a bound function reference, with its behaviour picked
 * by kind. Each branch casts receiver to a specific activity, fragment or view holder and casts p1
 * to the type that branch expects. It then either forwards the argument to a screen method,
 * launches work with the receiver's view model, or, for kind 2, inflates and returns an answer
 * button. Every other branch returns Unit. A kind with no branch throws IllegalStateException, and
 * a receiver or argument of the wrong type throws ClassCastException. The file-level suppressions
 * allow subclassing the internal FunctionReferenceImpl, which receives the reference metadata
 * unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.afterdelivery.AfterDeliveryFragment
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Kinds of CalendarActionFunction that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCalendarActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val pe = p1 as SymptomItem2
                val tn = (this.receiver as AddSymptomsActivity).viewModel
                // The symptom work is handed to CoroutineLauncher.launch with the view model's
                // scope, and invoke returns without waiting for it.
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(tn), null, null, SuspendTaskLambda(tn, pe, null, 25), 3)
                return Unit
            }
            1 -> {
                val g = p1 as BirthPreferences
                (this.receiver as AfterDeliveryFragment).onUpdateBirthPreferences(g)
                return Unit
            }
            2 -> {
                val group = p1 as ViewGroup
                val receiver = this.receiver as AnswersViewHolder
                val receiver1 = LayoutInflater.from(CoroutineLauncher.contextOf(receiver))
                // Inflated with attachToRoot false, so the returned button is not yet a child of
                // group; the layout's root must be a MaterialButton or the cast below throws.
                val rootView = receiver1.inflate(R.layout.view_story_quiz_answer_page_answer, group, false)
                if (rootView != null) {
                    val button = rootView as MaterialButton
                    // The binding is kept as a tag under view_tag_binding on the button itself, so
                    // it travels with the view.
                    button.setTag(R.id.view_tag_binding, ViewStoryQuizAnswerPageAnswerBinding(button))
                    return button
                } else {
                    // A null root is reported as a null pointer on rootView; the null return is
                    // reached only if that call does not throw.
                    PlayerListenerAdapter.throwNullPointer("rootView")
                    return null
                }
            }
            3 -> {
                (this.receiver as CalendarViewFragment).onMenuAddBumpieClick(p1 as CalendarMode)
                return Unit
            }
            4 -> {
                (this.receiver as CalendarViewFragment).onMenuAddKickTrackerSession(p1 as CalendarMode)
                return Unit
            }
            // Kinds 5 and 7 to 10 share one pattern: take the fragment's view model and launch a
            // suspend lambda carrying the argument through that view model's scope.
            5 -> {
                val m = p1 as EventItem
                val lp = (this.receiver as CalendarViewFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(lp), null, null, CalendarKickSessionDelete(lp, m), 3)
                return Unit
            }
            6 -> {
                val gd = p1 as GrowthTrackerRecord
                val receiver: Fragment = this.receiver as CalendarViewFragment
                CalendarJsonImporter.showGrowthTrackerRecordsDialog(receiver.childFragmentManager, gd.userId, gd.childId, false, null, gd, 24)
                return Unit
            }
            7 -> {
                val gd = p1 as GrowthTrackerRecord
                val lp = (this.receiver as CalendarViewFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(lp), null, null, CalendarGrowthRecordDelete(lp, gd), 3)
                // The tracking call follows the launch directly and does not wait for the
                // deletion.
                LocalyticsTracker.trackToolAction("Delete entry")
                return Unit
            }
            8 -> {
                val calendar = p1 as Calendar
                val receiver = this.receiver as CalendarViewFragment
                // The chosen date is logged first. Kinds 8 and 9 launch the same
                // CalendarUpdateLambda and differ only in its last argument: 1 here, 0 in kind 9.
                AppLogger.log("AppCalendarFragment", null, CalendarDebugMessage(calendar, 0))
                val lp = receiver.viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(lp), null, null, CalendarUpdateLambda(lp, calendar, null, 1), 3)
                return Unit
            }
            9 -> {
                val calendar = p1 as Calendar
                val lp = (this.receiver as CalendarViewFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(lp), null, null, CalendarUpdateLambda(lp, calendar, null, 0), 3)
                return Unit
            }
            10 -> {
                val re = p1 as EventPayload
                val lp = (this.receiver as CalendarViewFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(lp), null, null, ScheduleSuspendLambda(lp, re, null, 2), 3)
                return Unit
            }
            11 -> {
                val intent = p1 as Intent
                val receiver = this.receiver as CalendarViewFragment
                CalendarJsonImporter.startActivitySafely(receiver, intent)
                return Unit
            }
            12 -> {
                // Any Number is accepted and truncated to Int, so 5L or 5.9 both select position
                // 5.
                val intValue = (p1 as Number).toInt()
                (this.receiver as CalendarViewFragment).onPositionSelected(intValue)
                return Unit
            }
            // Kinds 13 to 15 have no branch and reach the else that throws IllegalStateException.
            16 -> {
                val nu = p1 as Impression
                val receiver2: Fragment = this.receiver as CalendarTabsFragment
                val context = receiver2.context
                // A fragment with no context skips the impression entirely but still returns Unit.
                if (context != null) {
                    val elementId = nu.elementId
                    val elementType = nu.elementType
                    val elementDescription = nu.elementDescription
                    // The impression carries two context entries, the current app state and a page
                    // context for the calendar tools landing.
                    SnowplowManager.trackElementImpression(context, elementId, elementType, elementDescription, listOf(MultiTypeAdapter2.buildAppState(AppUtils5.getAppState()), SnowplowHelper.buildSnowplowContext(context, "calendar", "", "calendar", "tools_landing", "", "", "")))
                }
                return Unit
            }
            17 -> {
                // Kinds 17 and 18 repeat kinds 3 and 4 for AppCalendarTimelineFragment instead of
                // CalendarViewFragment.
                val rt1 = p1 as CalendarMode
                (this.receiver as AppCalendarTimelineFragment).onMenuAddBumpieClick(rt1)
                return Unit
            }
            18 -> {
                val rt1 = p1 as CalendarMode
                (this.receiver as AppCalendarTimelineFragment).onMenuAddKickTrackerSession(rt1)
                return Unit
            }
            else -> throw IllegalStateException("DetachedCalendarActionFunction: no kind " + kind)
        }
    }
}
