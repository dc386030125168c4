/*
 * Shows the calendar tab: it inflates its layout, binds each required view by hand, then wires a
 * RecyclerView adapter and a floating action button menu whose callbacks pass work to the
 * CalendarTask view model or open add and edit screens. Data comes back from the view model
 * through applyCalendarData, which records the earliest and latest event dates and the stage day,
 * submits the data to the adapter and refreshes the menu state. The binding and adapter exist only
 * between onCreateView and onDestroyView, so most later callbacks reach them through null-safe
 * calls. onViewCreated attaches the view model only after the list and menu are set up.
 */
package unnamed


import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import android.content.Intent
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Calendar
import kotlinx.coroutines.launch

class CalendarViewFragment : CalendarToolFragment(), CalendarTabStateView {
    private var binding: AppCalendarLookAheadBinding? = null
    /**
     * Created lazily from CalendarTask.Factory and scoped to this fragment, so it and its
     * viewModelScope outlive each view that the fragment creates.
     */
    val viewModel: CalendarTask by viewModels(
        factoryProducer = { CalendarTask.Factory }
    )
    private var adapter: CalendarViewAdapter? = null
    /**
     * startDate and endDate hold the earliest and latest of the last applied event dates; both are
     * null before any data arrives or when the list of dates is empty.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null

    /**
     * Holds the stage day from the latest calendar data; getPregnancyWeek returns it, and it stays
     * null until applyCalendarData first runs.
     */
    var speedDialConfig: StageDay? = null

    override fun getPregnancyWeek() = speedDialConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_app_calendar_calendar_view, container, false)
        // Bind the views one by one, remembering the first one that is missing
        var missingId = R.id.calendar_add_bumpie
        // Each lookup returns from run on null, leaving missingId on the ID that failed so the
        // message below can name it; for example, if content is missing, the first seven lookups
        // pass and the message names R.id.content. The root is returned only when all ten views
        // are found.
        run {
            val addBumpie = ViewBindingUtils.findChildViewById(view, missingId) as ExtendedFloatingActionButton?
                ?: return@run
            missingId = R.id.calendar_add_growth_tracker_record
            val addGrowthTrackerRecord =
                ViewBindingUtils.findChildViewById(view, missingId) as ExtendedFloatingActionButton?
                    ?: return@run
            missingId = R.id.calendar_add_kicks
            val addKicks = ViewBindingUtils.findChildViewById(view, missingId) as ExtendedFloatingActionButton?
                ?: return@run
            missingId = R.id.calendar_add_new_event
            val addNewEvent = ViewBindingUtils.findChildViewById(view, missingId) as FloatingActionButton?
                ?: return@run
            missingId = R.id.calendar_add_new_event_appointment
            val addNewEventAppointment =
                ViewBindingUtils.findChildViewById(view, missingId) as ExtendedFloatingActionButton?
                    ?: return@run
            missingId = R.id.calendar_add_new_event_note
            val addNewEventNote = ViewBindingUtils.findChildViewById(view, missingId) as ExtendedFloatingActionButton?
                ?: return@run
            missingId = R.id.calendar_add_new_event_symptoms
            val addNewEventSymptoms =
                ViewBindingUtils.findChildViewById(view, missingId) as ExtendedFloatingActionButton?
                    ?: return@run
            missingId = R.id.content
            val content = ViewBindingUtils.findChildViewById(view, missingId) as RecyclerView?
                ?: return@run
            missingId = R.id.fabOverlay
            val fabOverlay = ViewBindingUtils.findChildViewById(view, missingId)
                ?: return@run
            missingId = R.id.progress
            val progress = ViewBindingUtils.findChildViewById(view, missingId) as ProgressBar?
                ?: return@run
            // The layout root must be a CoordinatorLayout; any other root type throws here.
            val root = view as CoordinatorLayout
            binding = AppCalendarLookAheadBinding(
                root,
                addBumpie,
                addGrowthTrackerRecord,
                addKicks,
                addNewEvent,
                addNewEventAppointment,
                addNewEventNote,
                addNewEventSymptoms,
                content,
                fabOverlay,
                progress,
                0
            )
            return root
        }
        // Reached only when a lookup failed; the return null after it runs only if this call
        // returns.
        ExceptionUtils.throwNullPointer(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared so that callbacks arriving after the view is gone find null and do
        // nothing.
        binding = null
        adapter = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early when onCreateView did not store a binding.
        val binding = binding ?: return
        val context = binding.root.context
        binding.content.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, this assignment sets the RecyclerView's own adapter; also() copies the
            // same instance into the fragment field, which refreshData, applyCalendarData and the
            // promotion decoration read.
            adapter = CalendarViewAdapter(
                context,
                viewLifecycleOwner,
                calendarTag,
                ::onMonthSelected,
                ::onDaySelected,
                ::openEditEvent,
                ::onDeleteEvent,
                ::showLoggedSymptomInfo,
                ::openArticle,
                ::onLaunchIntent,
                { addBumpieCta(CalendarMode.Calendar) },
                ::onPromotionClick,
                ::onDeleteKickTrackerSession,
                ::onEditGrowthTrackerRecord,
                ::onDeleteGrowthTrackerRecord
            ).also {
                this@CalendarViewFragment.adapter = it
            }

            // Adds 104 dp of space after the end of the list.
            addItemDecoration(
                SpacingItemDecoration(
                    listBottom = CommonUtils2.dpToPx(104, context)
                )
            )
            // This decoration gets the 16 dp value and a predicate that matches only
            // CalendarModule rows.
            addItemDecoration(PagingListener(context, CommonUtils2.dpToPx(16, context)) { item ->
                item is CalendarModule
            })
            // Adds 8 dp below promotion rows only; getOrNull turns a position of -1 or one past
            // the list into null, so those rows get no spacing.
            addItemDecoration(SpacingItemDecoration(bottom = CommonUtils2.dpToPx(8, context), shouldApply = { holder ->
                this@CalendarViewFragment.adapter?.currentList?.getOrNull(holder.bindingAdapterPosition) is CalendarPromotionItem
            }))
        }

        // Each CalendarSpeedDialAction made in this file wraps the same binding, so a new wrapper
        // works on the same menu views.
        CalendarSpeedDialAction(binding).apply {
            setupFabMenu(
                ::buildSpeedDialConfig,
                FabMenuClickListener(
                    onAddNewEventClickProvider = { mode -> trackFabMenuToggle(mode, binding.calendarAddNewEvent.isActivated) },
                    onAddNewEventAppointmentClickProvider = ::onAddNewEventAppointmentClick,
                    onAddNewEventSymptomsClickProvider = ::onAddNewEventSymptomsClick,
                    onAddNewEventNoteClickProvider = ::onAddNewEventNoteClick,
                    onAddBumpieClickProvider = ::onMenuAddBumpieClick,
                    onAddKickTrackerClickProvider = ::onMenuAddKickTrackerSession,
                    onAddGrowthTrackerRecordClickProvider = { tab ->
                        onMenuAddGrowthTrackerRecord(tab, binding)
                    }
                ),
                CalendarMode.Calendar
            )
        }

        // Attached last, so view callbacks such as applyCalendarData find the binding and adapter
        // already set.
        viewModel.attachView(viewLifecycleOwner, this, "AppCalendarCalendarViewFragment")
    }

    override fun onLoadingStateChanged(loadingState: CalendarLoadingState) {
        // The spinner shows only for UiStateLoading; every other state hides it.
        this.binding?.progress?.isVisible = loadingState is UiStateLoading
    }

    override fun onError(titleMessage: String, e: Throwable?) {
        // Errors are dropped while the fragment is not visible.
        if (!isVisible) return
        showSnackbar(titleMessage, e)
    }

    override fun handleEventAdded(event: EventPayload) {
        viewModel.addEvent(event)
    }

    override fun refreshData() {
        viewModel.refresh()
        // Sends ResetSelectedMonth as a payload to the first CalendarModule row; indexOfFirst
        // gives -1 when there is none, and takeIf skips that case.
        adapter?.let {
            it.currentList
                .indexOfFirst { value -> value is CalendarModule }
                .takeIf { itemPosition -> itemPosition >= 0 }
                ?.let { itemPosition ->
                    it.notifyItemChanged(itemPosition, CalendarViewAdapter.ResetSelectedMonth)
                }
        }
        adapter?.clearAdsCache()
        binding?.content?.apply {
            // Jumps to the top when scrolled more than five screen heights and scrolls smoothly
            // otherwise; with a 2000 px screen, an offset of 12000 px jumps and an offset of 8000
            // px scrolls.
            if (computeVerticalScrollOffset() > 5 * resources.displayMetrics.heightPixels) {
                scrollToPosition(0)
            } else {
                smoothScrollToPosition(0)
            }
        }
    }

    override fun refreshContent() {
        binding?.let {
            CalendarSpeedDialAction(it).collapseFabMenu()
        }
    }

    override fun updateVisibility() {
        context?.let { context ->
            currentUser()?.let { viewModelUser ->
                AppHelpers3.trackTabSelect(context, viewModelUser, CalendarMode.Calendar)
            }
        }
    }

    override fun refreshHeader() {
        context?.let { context ->
            currentUser()?.let { viewModelUser ->
                AppHelpers3.trackTabView(context, calendarTag, CalendarMode.Calendar, viewModelUser)
            }
        }
    }

    override fun applyCalendarData(data: Any?, showAnimation: Boolean) {
        // Any other type, or null, throws here.
        val calendarData = data as CalendarViewData
        // Uses the natural ordering of Calendar; an empty list gives null for both ends.
        startDate = calendarData.eventDates.minOrNull()
        endDate = calendarData.eventDates.maxOrNull()
        speedDialConfig = calendarData.contentStageDay
        // Runs in the fragment's lifecycleScope rather than the view's; after onDestroyView the
        // adapter is null and the call is skipped.
        lifecycleScope.launch {
            adapter?.loadAndSubmit(calendarData, null)
        }
        binding?.let {
            // Runs after speedDialConfig was set above, so the menu is rebuilt after the new stage
            // day is stored.
            CalendarSpeedDialAction(it).updateFabMenuState(false, buildSpeedDialConfig())
        }
    }

    override fun clearAdapter() {
        adapter?.submitInput(null, null)
    }

    override fun openArticle(
        adapterItem: Identifiable2,
        url: String,
        analyticsName: String
    ) {
        // The article opens only when there is a context, a non-empty analyticsName and a current
        // user; tracking runs before super.openArticle, and with an empty name neither runs.
        context?.let { context ->
            if (analyticsName.isNotEmpty()) {
                currentUser()?.let { viewModelUser ->
                    AppHelpers3.trackEntryView(context, viewModelUser, adapterItem, CalendarMode.Calendar, url, analyticsName)
                    super.openArticle(adapterItem, url, analyticsName)
                }
            }
        }
    }

    override fun updateEvent(updatedEvent: EventPayload) {
        viewModel.updateEvent(updatedEvent)
    }

    /** The due date the add-event screens get: the active child's birth or due date, when there is one (as handleCta). */
    private fun addEventDueDate(): Calendar? = currentUser()?.startedAt?.let { MiscHelpers.calendarForMillis(it) }

    /** The FAB menu's "add appointment": the add-appointment screen for the selected day. */
    fun onAddNewEventAppointmentClick(tab: CalendarMode) {
        // The selected day comes from the view model as it is, which may be null; the two trailing
        // nulls are passed unchanged.
        startAddAppointment(viewModel.selectedDate.value, addEventDueDate(), tab, null, null)
    }

    /** The FAB menu's "add symptoms": the symptoms screen for the selected day. */
    fun onAddNewEventSymptomsClick(tab: CalendarMode) {
        startAddSymptoms(viewModel.selectedDate.value, addEventDueDate(), tab, null, null)
    }

    /** The FAB menu's "add note": the add-note screen for the selected day. */
    fun onAddNewEventNoteClick(tab: CalendarMode) {
        startAddNote(viewModel.selectedDate.value, addEventDueDate(), tab, null, null)
    }

    /** The FAB menu's "add growth record": the menu closes and the growth tracker opens on the selected day. */
    fun onMenuAddGrowthTrackerRecord(tab: CalendarMode, binding: AppCalendarLookAheadBinding) {
        // The menu collapses before the growth tracker opens.
        CalendarSpeedDialAction(binding).collapseFabMenu()
        addGrowthRecordCta(viewModel.selectedDate.value, tab)
    }

    /** The calendar's month pager moved to [calendar]'s month. */
    fun onMonthSelected(calendar: Calendar) {
        AppLogger.log("AppCalendarFragment", null, CalendarDebugMessage(calendar, 0))
        // startOfMonth makes every day of a month set the same value; the write runs in
        // viewModelScope, so it completes even if the view goes away.
        viewModel.viewModelScope.launch { viewModel.selectedMonth.value = MiscHelpers.startOfMonth(calendar) }
    }

    /** A day of the calendar was picked: the calendar shows that day's entries. */
    fun onDaySelected(calendar: Calendar) {
        // Any time within a day becomes that day's start, so picks within one day compare equal.
        viewModel.viewModelScope.launch { viewModel.selectedDate.value = MiscHelpers.startOfDay(calendar.timeInMillis) }
    }

    /** Deletes the event from the calendar. */
    fun onDeleteEvent(event: EventPayload) {
        viewModel.viewModelScope.launch { viewModel.deleteEvent(event) }
    }

    /** Deletes the kick tracker session shown on the calendar. */
    fun onDeleteKickTrackerSession(session: EventItem) {
        viewModel.viewModelScope.launch { viewModel.deleteKickTrackerSession(session) }
    }

    /** Deletes the growth tracker record shown on the calendar; the deletion is tracked. */
    fun onDeleteGrowthTrackerRecord(record: GrowthTrackerRecord) {
        viewModel.viewModelScope.launch { viewModel.deleteGrowthTrackerRecord(record) }
        // Tracked right after the coroutine starts, whether or not the deletion then succeeds.
        LocalyticsTracker.tagGrowthTrackerAction("Delete entry")
    }

    /** A promotion's button: its link opens in the web view. */
    fun onPromotionClick(promotion: Promotion) {
        context?.let { ctx -> startActivity(WebViewActivity.createIntent(ctx, promotion.info.url)) }
    }

    /** Opens the growth tracker's records dialog on the tapped record. */
    fun onEditGrowthTrackerRecord(record: GrowthTrackerRecord) {
        MediaNavigationHelper.showGrowthTrackerRecordsDialog(childFragmentManager, record.userId, record.childId, false, null, record)
    }

    /** Starts the screen a calendar entry links to, if any activity handles it. */
    fun onLaunchIntent(intent: Intent) {
        // The intent is started through startActivitySafely rather than by calling startActivity
        // directly.
        CalendarJsonImporter.startActivitySafely(this, intent)
    }

    override fun onBumpieShared(recipient: Bumpie2) {
        viewModel.updateRecipient(recipient)
        // The reward event carries id 0, the recipient's user, the Bumpie source and the current
        // wall-clock time in milliseconds.
        viewModel.saveReadReward(
            LoyaltyRewardEvent(0L, recipient.userId, ReadSource.Bumpie, System.currentTimeMillis())
        )
    }
}
