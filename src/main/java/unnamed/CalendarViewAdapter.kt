/*
 * Builds the calendar tab's rows from a CalendarViewData and maps each row layout to the holder
 * that draws it, wiring in the fragment's callbacks. buildItems always puts the month calendar
 * first, then adds only the rows that belong to the selected day, in a fixed order.
 * CalendarModuleViewHolder keeps one CalendarView inside its FrameLayout and replaces it when the
 * ResetSelectedMonth payload arrives. The promotion and kick session holders set their listeners
 * on every bind, so each listener holds the row's current model.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregbaby.ui.nav.appcalendar.ui.CalendarView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import java.util.Calendar

/**
 * The calendar tab's list (CalendarViewFragment): the month calendar first, then for the selected
 * day its promotions, the week's bumpie, the logged entries (titled by the data's event labels)
 * and the week's editorial content, the kick tracker sessions and the growth records of that
 * day. The fragment's handlers come in as callbacks. (The older nav calendar's two-argument
 * CalendarAdapter is another role.)
 */
class CalendarViewAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    val fragmentTag: String,
    val onMonthSelected: (Calendar) -> Unit,
    val onDaySelected: (Calendar) -> Unit,
    val onEditEvent: (EventPayload) -> Unit,
    val onDeleteEvent: (EventPayload) -> Unit,
    val showSavedSymptomsBottomSheet: (Symptom, CalendarScreen, String?) -> Unit,
    val onCalendarEventLinkClick: (Identifiable2, String, String) -> Unit,
    val onLaunchIntent: (Intent) -> Unit,
    val onAddBumpieClick: () -> Unit,
    val onPromotionClick: (Promotion) -> Unit,
    val onDeleteKickTrackerSession: (EventItem) -> Unit,
    val onEditGrowthTrackerRecord: (GrowthTrackerRecord) -> Unit,
    val onDeleteGrowthTrackerRecord: (GrowthTrackerRecord) -> Unit,
) : AdsAwareAdapter(context, lifecycleOwner) {

    /**
     * data must be a CalendarViewData, or the cast throws; rows are appended to listBuilder in the
     * order they should appear.
     */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val viewData = data as CalendarViewData
        val today = MiscHelpers.startOfToday()
        // With no selected day, today is selected; the due date falls back to the current date and
        // then to today, so the module never gets a null date.
        val selected = viewData.selectedDate ?: today
        listBuilder.add(
            CalendarModule(
                viewData.currentDate ?: today,
                viewData.dueDate ?: viewData.currentDate ?: today,
                viewData.eventDates + viewData.promotionDates + viewData.kickTrackerSessionDates + viewData.growthTrackerRecordDates,
                selected,
                viewData.userStageDay
            )
        )
        // day is midnight of the selected day. A promotion starts counting from midnight of its
        // start day but ends at its exact end time: one running from 15:00 on the 3rd to 10:00 on
        // the 5th shows on the 3rd, 4th and 5th (midnight of the 5th is before 10:00), but not on
        // the 6th.
        val day = MiscHelpers.startOfDay(selected.timeInMillis)
        // A promotion shows on the days of its event window.
        viewData.promotions.filter { promotion ->
            MiscHelpers.startOfDay(promotion.info.eventStartDate).timeInMillis <= day.timeInMillis &&
                day.timeInMillis <= promotion.info.eventEndDate
        }.forEach { listBuilder.add(CalendarPromotionItem(it)) }
        // The bumpie row appears only when the data has one.
        viewData.bumpie?.let { listBuilder.add(BumpieCalendarItem(it)) }
        // An entry's title is its label from eventLabels by id, else defaultEventsLabel, else an
        // empty string; editorial content gets an empty title, and items of any other type add no
        // row.
        viewData.items.forEach { event ->
            when (event) {
                is EventPayload -> listBuilder.add(CalendarEventActionsItem(viewData.eventLabels[event.id] ?: viewData.defaultEventsLabel ?: "", event))
                is EditorialContent -> listBuilder.add(CalendarEventContentItem("", event))
            }
        }
        // A session is kept when its start time falls on the selected day, compared by start of
        // day.
        viewData.kickTrackerSessions.filter { MiscHelpers.startOfDay(it.startTime) == day }
            .forEach { listBuilder.add(CalendarKickSessionItem(it)) }
        // The index is the record's position among that day's records only, not among all records.
        viewData.growthTrackerRecords.filter { MiscHelpers.startOfDay(it.targetDate) == day }
            .forEachIndexed { index, record -> listBuilder.add(GrowthTrackerRecordsItem(record, index, false)) }
    }

    /**
     * Each layout id gets a builder for its holder; the wrappers cast the row's model back to the
     * type the fragment's callback takes, so a model of another type would throw.
     */
    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_calendar_calendar_module)) { view ->
            CalendarModuleViewHolder(view, this.onMonthSelected, this.onDaySelected)
        }
        factories.register(intArrayOf(R.layout.view_holder_calendar_promotion)) { view ->
            CalendarPromotionViewHolder(view, this.onPromotionClick)
        }
        // The bumpie holder ignores the value it is given and only triggers the add-bumpie
        // callback.
        factories.register(intArrayOf(R.layout.view_holder_calendar_bumpie)) { view ->
            MultiTypeViewHolder3(view, { _: Any? -> this.onAddBumpieClick() }, 2)
        }
        factories.register(intArrayOf(R.layout.view_holder_calendar_event_with_actions)) { view ->
            CalendarEventActionsViewHolder(
                view,
                { event -> this.onEditEvent(event as EventPayload) },
                { event -> this.onDeleteEvent(event as EventPayload) }
            )
        }
        factories.register(intArrayOf(R.layout.view_holder_calendar_event_editorial_content)) { view ->
            CalendarEditorialContentViewHolder(view)
        }
        factories.register(intArrayOf(R.layout.kick_tracker_session_item)) { view ->
            CalendarKickSessionViewHolder(view, this.onDeleteKickTrackerSession)
        }
        // The delete wrapper returns true after calling the fragment.
        factories.register(intArrayOf(R.layout.view_holder_growth_tracker_records_item)) { view ->
            MultiTypeViewHolder4(
                view,
                { record -> this.onEditGrowthTrackerRecord(record as GrowthTrackerRecord) },
                { record -> this.onDeleteGrowthTrackerRecord(record as GrowthTrackerRecord); true }
            )
        }
    }

    /**
     * ResetSelectedMonth is a plain object, so payloads.contains finds only this same instance.
     */
    companion object {
        /** The change payload that takes the month calendar back to the current month. */
        @JvmField
        val ResetSelectedMonth = Any()
    }
}

/** A kick tracker session of the selected day, on the kick tracker's session row. */
class CalendarKickSessionItem(val session: EventItem) : ListItem5(null) {
    override val layoutRes: Int get() = R.layout.kick_tracker_session_item
    /**
     * Rows are matched by session id; their content is the same when the sessions are equal.
     */
    override val itemId: Any? get() = session.id
    override fun isSameContent(other: ListItem5): Boolean = other is CalendarKickSessionItem && other.session == session
}

/**
 * The month calendar (view_holder_calendar_calendar_module holds it): month and day picks go to
 * the callbacks; the ResetSelectedMonth payload shows the current month again.
 */
class CalendarModuleViewHolder(
    view: View,
    private val onMonthSelected: (Calendar) -> Unit,
    private val onDaySelected: (Calendar) -> Unit,
) : BaseViewHolder(view, null) {

    /**
     * The module layout's root must be a FrameLayout, or the cast throws.
     */
    private val container = view as FrameLayout
    private var calendarView: CalendarView = newCalendarView()

    /**
     * The container is emptied first, so it never holds more than one CalendarView; each new view
     * gets the month and day callbacks.
     */
    private fun newCalendarView(): CalendarView {
        container.removeAllViews()
        return CalendarView(container.context).also { calendar ->
            calendar.onMonthSelected = onMonthSelected
            calendar.onDaySelected = onDaySelected
            container.addView(calendar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * On a reset payload, a fresh CalendarView replaces the old one and the month it was showing,
     * and then the module is fully rebound.
     */
    override fun bindWithPayloads(item: ListItem5, position: Int, payloads: List<*>) {
        if (payloads.contains(CalendarViewAdapter.ResetSelectedMonth)) {
            calendarView = newCalendarView()
        }
        bindItem(item, position)
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val module = item as CalendarModule
        // Each bind pushes the module's days into the months adapter and redraws every month
        // through notifyDataSetChanged.
        val months = calendarView.monthsAdapter
        months.highlightedDays = module.dates
        // The month (CalendarMonth) takes today, the selected day, the event days, the due date and the user's stage.
        months.selectedStart = module.startDate
        months.selectedEnd = module.anchorDate
        months.pendingDate = module.endDate
        months.dayListener = module.label
        months.notifyDataSetChanged()
    }
}

/** A promotion of the selected day: its text and labels; its button hands the promotion on. */
class CalendarPromotionViewHolder(view: View, private val onPromotionClick: (Promotion) -> Unit) : BaseViewHolder(view, null) {

    private val text: TextView = view.findViewById(R.id.promoText)
    private val advertisement: TextView = view.findViewById(R.id.advertisement)
    private val affiliate: TextView = view.findViewById(R.id.affiliate)
    private val button: MaterialButton = view.findViewById(R.id.promoButton)

    override fun bindItem(item: ListItem5, position: Int) {
        val promotion = (item as CalendarPromotionItem).promotion
        text.text = promotion.info.description
        advertisement.isVisible = promotion.info.hasAdvertisement
        affiliate.isVisible = promotion.info.hasAffiliate
        button.text = promotion.info.ctaCopy
        // The listener is replaced on each bind, so a recycled holder hands on the promotion it
        // shows now.
        button.setOnClickListener { onPromotionClick(promotion) }
    }
}

/** A kick tracker session: its date, time and kicks; a long tap deletes it. */
class CalendarKickSessionViewHolder(view: View, private val onDelete: (EventItem) -> Unit) : BaseViewHolder(view, null) {

    private val date: TextView = view.findViewById(R.id.kick_tracker_session_item_date)
    private val time: TextView = view.findViewById(R.id.kick_tracker_session_item_time)
    private val duration: TextView = view.findViewById(R.id.kick_tracker_session_item_duration)
    private val kicks: TextView = view.findViewById(R.id.kick_tracker_session_item_kicks)

    override fun bindItem(item: ListItem5, position: Int) {
        val session = (item as CalendarKickSessionItem).session
        date.text = DateFormatter.formatDate(session.startTime)
        time.text = android.text.format.DateFormat.getTimeFormat(itemView.context).format(session.startTime)
        // The duration is cut to whole seconds before formatting: 125 400 ms becomes 125 s, shown
        // as 02:05.
        duration.text = android.text.format.DateUtils.formatElapsedTime((session.endTime - session.startTime) / 1000)
        kicks.text = session.kickCount.toString()
        // Returning true consumes the long press.
        itemView.setOnLongClickListener { onDelete(session); true }
    }
}
