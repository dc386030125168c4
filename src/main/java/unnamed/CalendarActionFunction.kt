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
 * Function reference whose behaviour is selected by [kind].
 */
class CalendarActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Each kind expects one type for p1 and one type of receiver, and a mismatched pair throws
     * ClassCastException. Every branch returns Unit except kind 2, which returns the inflated
     * button. Any kind not listed, such as 29 or -1, falls to the else branch and adds a note.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val pe = p1 as SymptomItem2
                val tn = (this.receiver as AddSymptomsActivity).viewModel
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
                // With attachToRoot false, the view takes its layout params from group but is not
                // added to it, so the caller must attach the returned view.
                val rootView = receiver1.inflate(R.layout.view_story_quiz_answer_page_answer, group, false)
                if (rootView != null) {
                    // This assumes the root element of the layout is a MaterialButton; any other
                    // root throws here.
                    val button = rootView as MaterialButton
                    // The binding is stored as a tag so later code can read it back from the view
                    // without building it again.
                    button.setTag(R.id.view_tag_binding, ViewStoryQuizAnswerPageAnswerBinding(button))
                    return button
                } else {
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
            5 -> {
                val m = p1 as EventItem
                val lp = (this.receiver as CalendarViewFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(lp), null, null, CalendarKickSessionDelete(lp, m), 3)
                return Unit
            }
            6 -> {
                val gd = p1 as GrowthTrackerRecord
                val receiver: Fragment = this.receiver as CalendarViewFragment
                // The dialog uses the userId and childId stored on the record, not those of the
                // current user.
                CalendarJsonImporter.showGrowthTrackerRecordsDialog(receiver.childFragmentManager, gd.userId, gd.childId, false, null, gd, 24)
                return Unit
            }
            7 -> {
                val gd = p1 as GrowthTrackerRecord
                val lp = (this.receiver as CalendarViewFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(lp), null, null, CalendarGrowthRecordDelete(lp, gd), 3)
                // Nothing checks the outcome of the launched task, so this event is logged even if
                // that task fails.
                LocalyticsTracker.trackToolAction("Delete entry")
                return Unit
            }
            8 -> {
                val calendar = p1 as Calendar
                val receiver = this.receiver as CalendarViewFragment
                // Kinds 8 and 9 launch the same lambda type with the given date. Only kind 8 logs
                // the date first.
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
                // Any boxed number is accepted. A Long outside the Int range keeps only its low 32
                // bits, and a Double is truncated toward zero, so 2.9 becomes 2.
                val intValue = (p1 as Number).toInt()
                (this.receiver as CalendarViewFragment).onPositionSelected(intValue)
                return Unit
            }
            13 -> {
                val rt1 = p1 as CalendarMode
                (this.receiver as AppCalendarLookAheadFragment).onMenuAddBumpieClick(rt1)
                return Unit
            }
            14 -> {
                val rt1 = p1 as CalendarMode
                (this.receiver as AppCalendarLookAheadFragment).onMenuAddKickTrackerSession(rt1)
                return Unit
            }
            15 -> {
                val re = p1 as EventPayload
                // The held value must be an AppViewModel or this cast throws.
                val value = (this.receiver as AppCalendarLookAheadFragment).calendarViewModel.value as AppViewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(value), null, null, LookAheadEventDelete(value, re), 3)
                return Unit
            }
            16 -> {
                val nu = p1 as Impression
                val receiver2: Fragment = this.receiver as CalendarTabsFragment
                val context = receiver2.context
                // A fragment that is not attached has no context. In that case no impression is
                // tracked, but the branch still returns Unit.
                if (context != null) {
                    val elementId = nu.elementId
                    val elementType = nu.elementType
                    val elementDescription = nu.elementDescription
                    SnowplowManager.trackElementImpression(context, elementId, elementType, elementDescription, listOf(MultiTypeAdapter2.buildAppState(AppUtils5.getAppState()), SnowplowHelper.buildSnowplowContext(context, "calendar", "", "calendar", "tools_landing", "", "", "")))
                }
                return Unit
            }
            17 -> {
                val rt1 = p1 as CalendarMode
                (this.receiver as AppCalendarTimelineFragment).onMenuAddBumpieClick(rt1)
                return Unit
            }
            18 -> {
                val rt1 = p1 as CalendarMode
                (this.receiver as AppCalendarTimelineFragment).onMenuAddKickTrackerSession(rt1)
                return Unit
            }
            19 -> {
                val s = p1 as String
                val receiver = this.receiver as AppCalendarTimelineFragment
                receiver.trackNoEntriesClick(s)
                // Nothing is started if there is no context or if no growth tracker intent is
                // built.
                var result: Intent? = null
                val context = receiver.context
                if (context != null) {
                    val i = MiscHelpers.todayMillis()
                    val intent: Intent? = com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity.growthTrackerIntent(context)
                    if (intent != null) {
                        // The target date is today's millis, taken when the click happens.
                        intent.putExtra("EXTRA.targetDate", i)
                        result = intent
                    }
                    if (result != null) {
                        receiver.startActivity(result)
                    }
                }
                return Unit
            }
            20 -> {
                val re = p1 as EventPayload
                val viewModel = (this.receiver as AppCalendarTimelineFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, TimelineEventDelete(viewModel, re), 3)
                return Unit
            }
            21 -> {
                val intent = p1 as Intent
                val receiver = this.receiver as AppCalendarTimelineFragment
                CalendarJsonImporter.startActivitySafely(receiver, intent)
                return Unit
            }
            22 -> {
                val m = p1 as EventItem
                val viewModel = (this.receiver as AppCalendarTimelineFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, TimelineKickSessionDelete(viewModel, m), 3)
                return Unit
            }
            23 -> {
                val gd = p1 as GrowthTrackerRecord
                val receiver: Fragment = this.receiver as AppCalendarTimelineFragment
                CalendarJsonImporter.showGrowthTrackerRecordsDialog(receiver.childFragmentManager, gd.userId, gd.childId, false, null, gd, 24)
                return Unit
            }
            24 -> {
                val gd = p1 as GrowthTrackerRecord
                val viewModel = (this.receiver as AppCalendarTimelineFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, TimelineGrowthRecordDelete(viewModel, gd), 3)
                LocalyticsTracker.trackToolAction("Delete entry")
                return Unit
            }
            25 -> {
                val ju1 = p1 as CalendarFilter
                val receiver = this.receiver as AppCalendarTimelineFragment
                val context = receiver.context
                if (context != null) {
                    val user: User2? = receiver.currentUser()
                    if (user != null) {
                        // This when is exhaustive over CalendarFilter, so a new filter value will
                        // not compile until it gets a label. The labels are sent as event values,
                        // so renaming one changes the data that gets reported.
                        val s: String = when (ju1) {
                            CalendarFilter.All -> "all"
                            CalendarFilter.Symptoms -> "symptoms"
                            CalendarFilter.Appointment -> "appointments"
                            CalendarFilter.Note -> "note"
                            CalendarFilter.KickTracker -> "kick_tracker"
                            CalendarFilter.Bumpie -> "bumpie"
                            CalendarFilter.GrowthTracker -> "growth_tracker"
                            CalendarFilter.Milestones -> "milestones"
                        }
                        val list = listOf("calendar_filter")
                        val str2 = "calendar"
                        val buildAppState = MultiTypeAdapter2.buildAppState(AppUtils5.getAppState())
                        val d1 = user.getMetadata()
                        // When metadata or its description is missing, the context builder gets ""
                        // instead of null.
                        var str = if (d1 != null) d1.description else null
                        if (str == null) {
                            str = ""
                        }
                        val buildSnowplowContext = SnowplowHelper.buildSnowplowContext(context, str2, "", str, "timeline", "", "", "")
                        SnowplowManager.trackEvent(context, "a094bdaf691b4165b5ee56fe182716d2", "native", "n/a", s, list, listOf(buildAppState, buildSnowplowContext))
                    }
                }
                // The filter is applied even when tracking was skipped because there was no
                // context or no user.
                val viewModel = receiver.viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, TimelineFilterSelect(viewModel, ju1), 3)
                return Unit
            }
            26 -> {
                val s = p1 as String
                (this.receiver as AppCalendarTimelineFragment).trackCalendarTab(s)
                return Unit
            }
            // Kinds 26 and 27 do exactly the same thing.
            27 -> {
                val s = p1 as String
                (this.receiver as AppCalendarTimelineFragment).trackCalendarTab(s)
                return Unit
            }
            28 -> {
                val s = p1 as String
                val receiver = this.receiver as AppCalendarTimelineFragment
                receiver.trackNoEntriesClick(s)
                // The form opens on today. The user's creation date is passed when the user has
                // one, and null otherwise. Kind 28 and the else branch differ only in adding an
                // appointment instead of a note.
                val startOfToday = MiscHelpers.startOfToday()
                val user = receiver.currentUser()
                var returnNullCalendarValue: Calendar? = null
                if (user != null) {
                    val createdAt = user.dateCreated
                    if (createdAt != null) {
                        returnNullCalendarValue = MiscHelpers.calendarForMillis(createdAt)
                    }
                }
                CalendarToolFragment.startAddAppointment(receiver, startOfToday, returnNullCalendarValue, null, "Calendar tab", "calendar_textbox", null, null, 100)
                return Unit
            }
            else -> {
                val s = p1 as String
                val receiver = this.receiver as AppCalendarTimelineFragment
                receiver.trackNoEntriesClick(s)
                val startOfToday = MiscHelpers.startOfToday()
                val user = receiver.currentUser()
                var returnNullCalendarValue: Calendar? = null
                if (user != null) {
                    val createdAt = user.dateCreated
                    if (createdAt != null) {
                        returnNullCalendarValue = MiscHelpers.calendarForMillis(createdAt)
                    }
                }
                CalendarToolFragment.startAddNote(receiver, startOfToday, returnNullCalendarValue, null, "Calendar tab", "calendar_textbox", null, 36)
                return Unit
            }
        }
    }
}
