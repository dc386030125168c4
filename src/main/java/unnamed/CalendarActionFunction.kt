/*
 * Dispatches a one-argument callback by its integer kind to calendar screens: kinds 13 to 15 act
 * on an AppCalendarLookAheadFragment receiver, and every other kind acts on an
 * AppCalendarTimelineFragment receiver. Each branch casts the argument to the type its kind
 * expects. It then calls a fragment method, starts an activity, or launches a delete or filter job
 * on the fragment's view model scope. Several timeline branches send analytics before acting.
 * Every branch returns Unit, so the Function1 result carries nothing.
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
     * p1 is cast to the type the selected kind expects, and the receiver to the matching fragment;
     * a mismatch in either fails with a ClassCastException rather than being skipped.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            13 -> {
                // Kinds 13 and 14 pass the chosen CalendarMode on to the look-ahead fragment's
                // bumpie and kick-session menu handlers.
                val mode = p1 as CalendarMode
                (this.receiver as AppCalendarLookAheadFragment).onMenuAddBumpieClick(mode)
                return Unit
            }
            14 -> {
                val rt1 = p1 as CalendarMode
                (this.receiver as AppCalendarLookAheadFragment).onMenuAddKickTrackerSession(rt1)
                return Unit
            }
            15 -> {
                val re = p1 as EventPayload
                // The delete runs as a LookAheadEventDelete job on the calendar view model's
                // coroutine scope, built from the payload passed in.
                val value = (this.receiver as AppCalendarLookAheadFragment).calendarViewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(value), null, null, LookAheadEventDelete(value, re), 3)
                return Unit
            }
            19 -> {
                val s = p1 as String
                val receiver = this.receiver as AppCalendarTimelineFragment
                // The no-entries click is tracked first, so it is recorded even when no context is
                // attached and nothing opens.
                receiver.trackNoEntriesClick(s)
                var result: Intent? = null
                val context = receiver.context
                if (context != null) {
                    // Today's millis go into the growth tracker intent as EXTRA.targetDate, so
                    // today is the date handed to the tracker.
                    val i = MiscHelpers.todayMillis()
                    val intent: Intent? = com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity.growthTrackerIntent(context)
                    if (intent != null) {
                        intent.putExtra("EXTRA.targetDate", i)
                        result = intent
                    }
                    // Only a non-null intent is started; with no context or no intent the tap does
                    // nothing beyond tracking.
                    if (result != null) {
                        receiver.startActivity(result)
                    }
                }
                return Unit
            }
            20 -> {
                val re = p1 as EventPayload
                val viewModel = (this.receiver as AppCalendarTimelineFragment).viewModel
                // Timeline deletions of events, kick sessions and growth records (kinds 20, 22 and
                // 24) each run as a separate job on the timeline view model's scope.
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, TimelineEventDelete(viewModel, re), 3)
                return Unit
            }
            21 -> {
                val intent = p1 as Intent
                val receiver = this.receiver as AppCalendarTimelineFragment
                // The fragment and intent go to CalendarJsonImporter.startActivitySafely instead
                // of a direct startActivity call.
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
                // The dialog is shown in the fragment's child fragment manager and gets the
                // record's userId, its childId and the record itself.
                MediaNavigationHelper.showGrowthTrackerRecordsDialog(receiver.childFragmentManager, gd.userId, gd.childId, false, null, gd)
                return Unit
            }
            24 -> {
                val gd = p1 as GrowthTrackerRecord
                val viewModel = (this.receiver as AppCalendarTimelineFragment).viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, TimelineGrowthRecordDelete(viewModel, gd), 3)
                // The "Delete entry" growth tracker tag is sent in the same call, right after the
                // delete job is launched.
                LocalyticsTracker.tagGrowthTrackerAction("Delete entry")
                return Unit
            }
            25 -> {
                val ju1 = p1 as CalendarFilter
                val receiver = this.receiver as AppCalendarTimelineFragment
                val context = receiver.context
                if (context != null) {
                    val user: User2? = receiver.currentUser()
                    if (user != null) {
                        // Each filter maps to a fixed analytics label; for example,
                        // CalendarFilter.Appointment becomes "appointments". The when has no else,
                        // so it must list every CalendarFilter value.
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
                        val eventTypeName = "calendar"
                        val buildAppState = ParamFactory.buildUserContext(AppUtils5.getAppState())
                        val metadata = user.getMetadata()
                        // A missing metadata object or description becomes an empty string before
                        // it goes into the Snowplow context.
                        var description = if (metadata != null) metadata.description else null
                        if (description == null) {
                            description = ""
                        }
                        val buildSnowplowContext = SnowplowHelper.buildSnowplowContext(context, eventTypeName, "", description, "timeline", "", "", "")
                        // Tracking happens only when there is both a context and a current user;
                        // the event carries the filter label plus the app-state and Snowplow
                        // contexts.
                        SnowplowManager.trackEvent(context, "a094bdaf691b4165b5ee56fe182716d2", "native", "n/a", s, list, listOf(buildAppState, buildSnowplowContext))
                    }
                }
                // The filter is applied even when tracking was skipped, through a
                // TimelineFilterSelect job on the view model scope.
                val viewModel = receiver.viewModel
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, TimelineFilterSelect(viewModel, ju1), 3)
                return Unit
            }
            26 -> {
                val s = p1 as String
                (this.receiver as AppCalendarTimelineFragment).trackCalendarTab(s)
                return Unit
            }
            27 -> {
                val s = p1 as String
                (this.receiver as AppCalendarTimelineFragment).trackCalendarTab(s)
                return Unit
            }
            28 -> {
                val s = p1 as String
                val receiver = this.receiver as AppCalendarTimelineFragment
                receiver.trackNoEntriesClick(s)
                // The form opens on today. The active child's birth or due date is passed when
                // there is one, and null otherwise. Kind 28 and the else branch differ only in
                // adding an appointment instead of a note.
                val startOfToday = MiscHelpers.startOfToday()
                val user = receiver.currentUser()
                // This stays null when there is no current user or no startedAt; otherwise
                // startedAt is turned into a Calendar.
                var returnNullCalendarValue: Calendar? = null
                if (user != null) {
                    val createdAt = user.startedAt
                    if (createdAt != null) {
                        returnNullCalendarValue = MiscHelpers.calendarForMillis(createdAt)
                    }
                }
                // Today is passed as the first argument and the Calendar found above as the
                // second, with "Calendar tab" and "calendar_textbox" as fixed string arguments.
                receiver.startAddAppointment(startOfToday, returnNullCalendarValue, null, "Calendar tab", "calendar_textbox", null, null)
                return Unit
            }
            else -> {
                // Any kind not listed above lands here and starts adding a note, so p1 must be a
                // String.
                val s = p1 as String
                val receiver = this.receiver as AppCalendarTimelineFragment
                receiver.trackNoEntriesClick(s)
                val startOfToday = MiscHelpers.startOfToday()
                val user = receiver.currentUser()
                var returnNullCalendarValue: Calendar? = null
                if (user != null) {
                    val createdAt = user.startedAt
                    if (createdAt != null) {
                        returnNullCalendarValue = MiscHelpers.calendarForMillis(createdAt)
                    }
                }
                // These are the same arguments as the appointment call in kind 28, without its
                // final null.
                receiver.startAddNote(startOfToday, returnNullCalendarValue, null, "Calendar tab", "calendar_textbox", null)
                return Unit
            }
        }
    }
}
