package unnamed

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregnancytracker.R

/**
 * The calendar's timeline list (AppCalendarTimelineFragment): the user's logged entries of the
 * chosen filter (the view model's state is the filter paired with every entry), each on the
 * calendar's entry row with its edit and delete actions, and the child's kick tracker sessions,
 * growth records and bumpies on the calendar's rows for them. The fragment's handlers come in as
 * callbacks; those with no row here (the filter picker, the empty-state prompts, the symptom sheet,
 * links, intents) are kept for the rows that use them.
 */
class AppCalendarTimelineAdapter(
    context: Context,
    viewLifecycleOwner: LifecycleOwner,
    val fragmentTag: String,
    val onSelectFilter: (CalendarFilter) -> Any?,
    val onClickNoEntriesSymptomsToday: (String) -> Any?,
    val onClickNoEntriesSymptoms: (String) -> Any?,
    val onClickNoEntriesAppointment: (String) -> Any?,
    val onClickNoEntriesLookAhead: (String) -> Any?,
    val onClickNoEntriesNote: (String) -> Any?,
    val onClickNoEntriesKickTracker: (String) -> Any?,
    val onClickNoEntriesBumpie: (String) -> Any?,
    val onClickNoEntriesBumpieEmpty: (String) -> Any?,
    val onClickNoEntriesGrowthTracker: (String) -> Any?,
    val onEditEvent: (EventPayload) -> Any?,
    val onDeleteEvent: (EventPayload) -> Any?,
    val showSavedSymptomsBottomSheet: (Symptom, CalendarScreen, String?) -> Any?,
    val onCalendarEventLinkClick: (Identifiable2, String, String) -> Any?,
    val onLaunchIntent: (Intent) -> Any?,
    val onDeleteKickTrackerSession: (EventItem) -> Any?,
    val onEditGrowthTrackerRecord: (GrowthTrackerRecord) -> Any?,
    val onDeleteGrowthTrackerRecord: (GrowthTrackerRecord) -> Any?,
) : AdsAwareAdapter(context, viewLifecycleOwner) {

    override fun buildItems(obj: MutableList<ListItem5>, reminder: Any) {
        val (filter, entries) = reminder as Pair<*, *>
        (entries as List<*>)
            .filter { event ->
                when (filter) {
                    CalendarFilter.All -> true
                    CalendarFilter.Symptoms -> event is Symptom
                    CalendarFilter.Appointment -> event is Appointment
                    CalendarFilter.Note -> event is Note
                    CalendarFilter.KickTracker -> event is EventItem
                    CalendarFilter.Bumpie -> event is Bumpie2
                    CalendarFilter.GrowthTracker -> event is GrowthTrackerRecord
                    else -> false
                }
            }
            .forEachIndexed { index, event ->
                when (event) {
                    is EventPayload -> obj.add(CalendarEventActionsItem("", event))
                    is EventItem -> obj.add(CalendarKickSessionItem(event))
                    is GrowthTrackerRecord -> obj.add(GrowthTrackerRecordsItem(event, index, false))
                    is Bumpie2 -> obj.add(BumpieCalendarItem(event))
                }
            }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_calendar_event_with_actions)) { view ->
            CalendarEventActionsViewHolder(
                view,
                { event -> this.onEditEvent(event as EventPayload) },
                { event -> this.onDeleteEvent(event as EventPayload) }
            )
        }
        factories.register(intArrayOf(R.layout.kick_tracker_session_item)) { view ->
            CalendarKickSessionViewHolder(view) { session -> this.onDeleteKickTrackerSession(session) }
        }
        factories.register(intArrayOf(R.layout.view_holder_growth_tracker_records_item)) { view ->
            MultiTypeViewHolder4(
                view,
                { record -> this.onEditGrowthTrackerRecord(record as GrowthTrackerRecord) },
                { record -> this.onDeleteGrowthTrackerRecord(record as GrowthTrackerRecord); true }
            )
        }
        factories.register(intArrayOf(R.layout.view_holder_calendar_bumpie)) { view ->
            MultiTypeViewHolder3(view, { _: Any? -> this.onLaunchIntent(MixedTypeAdapter.newBumpiesIntent(context, null, null)) }, 2)
        }
    }
}
