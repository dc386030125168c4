package unnamed

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregnancytracker.R

/**
 * The calendar's timeline list (AppCalendarTimelineFragment): the user's logged entries of the
 * chosen filter (the view model's state is the filter paired with every entry), each on the
 * calendar's entry row with its edit and delete actions. The fragment's handlers come in as
 * callbacks; those with no row here (the filter picker, the empty-state prompts, the symptom sheet,
 * links, intents, kick sessions and growth records) are kept for the rows that use them.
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
        (entries as List<*>).filterIsInstance<EventPayload>()
            .filter { event ->
                when (filter) {
                    CalendarFilter.All -> true
                    CalendarFilter.Symptoms -> event is Symptom
                    CalendarFilter.Appointment -> event is Appointment
                    CalendarFilter.Note -> event is Note
                    else -> false
                }
            }
            .forEach { event -> obj.add(CalendarEventActionsItem("", event)) }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_calendar_event_with_actions)) { view ->
            CalendarEventActionsViewHolder(
                view,
                { event -> this.onEditEvent(event as EventPayload) },
                { event -> this.onDeleteEvent(event as EventPayload) }
            )
        }
    }
}
