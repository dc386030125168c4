package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.fenvetix.pregnancytracker.R

/**
 * The calendar's timeline list (AppCalendarTimelineFragment): the user's logged entries of the
 * chosen filter (the view model's state is the filter picker paired with every entry), each on the
 * calendar's entry row (titled with its date, as the look-ahead's are) with its edit and delete
 * actions, and the child's kick tracker sessions, growth records and bumpies on the calendar's rows
 * for them. The fragment's handlers come in as callbacks; those with no row here (the empty-state
 * prompts, the symptom sheet, links) are kept for the rows that use them. The filter picker heads
 * the list.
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

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val (picker, entries) = data as Pair<*, *>
        val filter = (picker as CalendarFilterItem).filterType
        if (picker.filters.isNotEmpty()) listBuilder.add(picker)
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
                    is EventPayload -> listBuilder.add(CalendarEventActionsItem(DateFormatter.format(MiscHelpers.utcToLocal(event.targetDateUtc)), event))
                    is EventItem -> listBuilder.add(CalendarKickSessionItem(event))
                    is GrowthTrackerRecord -> listBuilder.add(GrowthTrackerRecordsItem(event, index, false))
                    is Bumpie2 -> listBuilder.add(BumpieCalendarItem(event))
                }
            }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_calendar_items_filter)) { view ->
            CalendarFilterViewHolder(view) { filter -> this.onSelectFilter(filter) }
        }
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

/** The timeline's filter picker: a chip for each offered filter, the chosen one checked; a tap picks it. */
class CalendarFilterViewHolder(view: View, private val onSelect: (CalendarFilter) -> Unit) : BaseViewHolder(view, null) {

    private val chips: ChipGroup = view.findViewById(R.id.filters)

    override fun bindItem(item: ListItem5, position: Int) {
        val picker = item as CalendarFilterItem
        chips.removeAllViews()
        for (filter in picker.filters) {
            filter as CalendarFilter
            chips.addView(Chip(itemView.context).apply {
                text = itemView.resources.getStringArray(R.array.app_calendar__filters)[filter.ordinal]
                isCheckable = true
                isChecked = filter == picker.filterType
                setOnClickListener { onSelect(filter) }
            })
        }
    }
}
