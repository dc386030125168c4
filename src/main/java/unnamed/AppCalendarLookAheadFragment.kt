/*
 * Shows the look-ahead calendar tab. It inflates the layout, checks that every required child view
 * exists before building a binding, fills a vertical list through CalendarItemsAdapter and wires a
 * floating add menu. Item actions from the adapter and the menu call back into this fragment's own
 * methods by reference. The view model's uiState is delivered to onResult and onFeatureResult,
 * which toggle the spinner and submit new content. The binding and adapter exist only between
 * onCreateView and onDestroyView, so each method that touches them returns early or skips when
 * they are null. Tracking for tab view, tab selection and article entry runs only while the
 * fragment has a context and a current user.
 */
package unnamed

import androidx.lifecycle.asFlow
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Calendar

/**
 * Uses Any? as the callback result type because uiState is cast to LiveData<Any?> before delivery,
 * so each handler checks the runtime type of what it receives.
 */
class AppCalendarLookAheadFragment : CalendarToolFragment(), AppCalendarTabCallbacks<Any?> {
    // LazyValueFactory kind 29 builds the look-ahead view models' factory from the graph.
    val calendarViewModel: AppViewModel by viewModels(factoryProducer = { LazyValueFactory(29).invoke() as androidx.lifecycle.ViewModelProvider.Factory })
    /**
     * Set only in onCreateView once every required view is found, and cleared in onDestroyView.
     * Every reader goes through a null check, so calls made while there is no view do nothing.
     */
    var binding: AppCalendarLookAheadBinding? = null
    /**
     * Shares the binding's lifetime: it is assigned in onViewCreated and cleared in onDestroyView.
     */
    var adapter: CalendarItemsAdapter? = null

    /** Each state of the view model: a loading state drives the spinner. */
    override fun onResult(result: Any?) {
        // Results of any other type fall through without effect.
        if (result is CalendarLoadingState) onCalendarLoadingStateChanged(result)
    }

    fun onCalendarLoadingStateChanged(state: CalendarLoadingState) {
        // Only UiStateLoading makes the spinner visible. Every other CalendarLoadingState hides it
        // with GONE, which also frees its layout space.
        binding?.progress?.visibility = when (state) {
            is UiStateLoading -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun onFeatureResult(value: Any?, changed: Boolean) {
        // The loading state reaches here too; only the view model's content holds the items.
        val item = (value as? UiStateContent ?: return).data as CalendarItem
        // Launched in the fragment's lifecycle scope, so the submission is cancelled when the
        // fragment is destroyed, not when only its view is.
        CoroutineLauncher.launch(
            lifecycle.coroutineScope,
            block = LookAheadItemsSubmit(this, item)
        )
    }

    /**
     * Starts two independent coroutines in the view model's scope: one shares the bumpie and the
     * other saves a read reward on Dispatchers.IO. Neither waits for the other, so the order in
     * which they finish isn't fixed.
     */
    override fun onBumpieShared(b: Bumpie2) {
        val viewModel = calendarViewModel
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), block = LookAheadBumpieShare(viewModel, b))
        val viewModel1 = calendarViewModel
        val userId = b.userId
        // The reward carries the bumpie's userId, the Bumpie read source and the current time in
        // epoch milliseconds, with 0L as its first value.
        val source = LoyaltyRewardEvent(0L, userId, ReadSource.Bumpie, System.currentTimeMillis())
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(viewModel1),
            Dispatchers.IO,
            block = LookAheadReadRewardSave(viewModel1, source)
        )
    }

    /**
     * A detached fragment, an empty widgetName or a missing user each ends the call before
     * anything opens. Otherwise the entry view is tracked for look-ahead mode, and then the base
     * class opens the article.
     */
    override fun openArticle(article: Identifiable2, widgetTitle: String, widgetName: String) {
        val ctx = context ?: return
        if (widgetName.isEmpty()) {
            return
        }
        val pw = currentUser() ?: return
        AppHelpers3.trackEntryView(ctx, pw, article, CalendarMode.LookAhead, widgetTitle, widgetName)
        super.openArticle(article, widgetTitle, widgetName)
    }

    /**
     * Looks up the ten required children one at a time, writing each ID into missingId just before
     * its lookup, so when a lookup returns null, missingId names that view. For example, if the
     * kicks button is absent, the chain stops with missingId set to calendar_add_kicks. The
     * binding is built and the root returned only when all ten exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_app_calendar_look_ahead, container, false)
        var missingId = R.id.calendar_add_bumpie
        val addBumpie =
            ViewBindingUtils.findChildViewById(view, R.id.calendar_add_bumpie) as ExtendedFloatingActionButton?
        if (addBumpie != null) {
            missingId = R.id.calendar_add_growth_tracker_record
            val addGrowthRecord = ViewBindingUtils.findChildViewById(
                view,
                R.id.calendar_add_growth_tracker_record
            ) as ExtendedFloatingActionButton?
            if (addGrowthRecord != null) {
                missingId = R.id.calendar_add_kicks
                val addKicks =
                    ViewBindingUtils.findChildViewById(view, R.id.calendar_add_kicks) as ExtendedFloatingActionButton?
                if (addKicks != null) {
                    missingId = R.id.calendar_add_new_event
                    val addNewEvent =
                        ViewBindingUtils.findChildViewById(view, R.id.calendar_add_new_event) as FloatingActionButton?
                    if (addNewEvent != null) {
                        missingId = R.id.calendar_add_new_event_appointment
                        val addAppointment = ViewBindingUtils.findChildViewById(
                            view,
                            R.id.calendar_add_new_event_appointment
                        ) as ExtendedFloatingActionButton?
                        if (addAppointment != null) {
                            missingId = R.id.calendar_add_new_event_note
                            val addNote = ViewBindingUtils.findChildViewById(
                                view,
                                R.id.calendar_add_new_event_note
                            ) as ExtendedFloatingActionButton?
                            if (addNote != null) {
                                missingId = R.id.calendar_add_new_event_symptoms
                                val addSymptoms = ViewBindingUtils.findChildViewById(
                                    view,
                                    R.id.calendar_add_new_event_symptoms
                                ) as ExtendedFloatingActionButton?
                                if (addSymptoms != null) {
                                    missingId = R.id.content
                                    val content = ViewBindingUtils.findChildViewById(view, R.id.content) as RecyclerView?
                                    if (content != null) {
                                        missingId = R.id.fabOverlay
                                        val fabOverlay = ViewBindingUtils.findChildViewById(view, R.id.fabOverlay)
                                        if (fabOverlay != null) {
                                            missingId = R.id.progress
                                            val progress =
                                                ViewBindingUtils.findChildViewById(view, R.id.progress) as ProgressBar?
                                            if (progress != null) {
                                                // Throws ClassCastException if the layout's root is
                                                // not a CoordinatorLayout.
                                                val root = view as CoordinatorLayout
                                                binding = AppCalendarLookAheadBinding(
                                                    root, addBumpie, addGrowthRecord, addKicks, addNewEvent,
                                                    addAppointment, addNote, addSymptoms, content, fabOverlay,
                                                    progress, 1
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the missing ID into its full package:type/entry name for the
        // failure message.
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Clears view references after the base class tears the view down. The fragment can outlive
     * its view, and later calls then see null and return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    /**
     * Does nothing when onCreateView produced no binding. Otherwise the list gets a vertical
     * LinearLayoutManager, the adapter and bottom spacing, and the add menu is wired. Observation
     * of uiState starts only after all of that, so the first delivered state finds the adapter in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val listView = b.content
        val context = b.root.context
        listView.layoutManager = LinearLayoutManager(context)

        val tag = calendarTag
        // Item actions reach this fragment through reference objects, each naming one of its
        // methods with its JVM signature: onEditEvent, onDeleteEvent,
        // showSavedSymptomsBottomSheet, onCalendarEventLinkClick and onWriteNoteClick.
        val itemsAdapter = CalendarItemsAdapter(
            context, viewLifecycleOwner, tag,
            WorkerFunctionReference(
                1,
                this,
                AppCalendarLookAheadFragment::class.java,
                "onEditEvent",
                "onEditEvent(Lcom/fenvetix/database/app/calendar/model/CalendarEvent\$PersistentEvent;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                0,
                1
            ),
            CalendarActionFunction(
                1,
                this,
                AppCalendarLookAheadFragment::class.java,
                "onDeleteEvent",
                "onDeleteEvent(Lcom/fenvetix/database/app/calendar/model/CalendarEvent\$PersistentEvent;)V",
                0,
                15
            ),
            ReceiverInvoker(
                2,
                this,
                AppCalendarLookAheadFragment::class.java,
                "showSavedSymptomsBottomSheet",
                "showSavedSymptomsBottomSheet(Lcom/fenvetix/database/app/calendar/model/CalendarEvent\$PersistentEvent\$Symptom;Lcom/fenvetix/pregbaby/ui/nav/appcalendar/vm/LoggedSymptomInitiatorScreen;Ljava/lang/String;)V",
                0,
                1
            ),
            ReferenceDispatcher(
                3,
                this,
                AppCalendarLookAheadFragment::class.java,
                "onCalendarEventLinkClick",
                "onCalendarEventLinkClick(Lcom/fenvetix/database/app/calendar/model/CalendarEvent;Ljava/lang/String;Ljava/lang/String;)V",
                0,
                1
            ),
            ReceiverDispatchFunction3(
                0,
                this,
                AppCalendarLookAheadFragment::class.java,
                "onWriteNoteClick",
                "onWriteNoteClick()V",
                0,
                3
            )
        )
        adapter = itemsAdapter
        listView.adapter = itemsAdapter
        // 104 dp is converted to pixels for the current density before it is used as the
        // decoration's bottom spacing; for example, at density 2.5 it becomes 260 px.
        val bottomSpacing = CommonUtils2.dpToPx(104, context)
        listView.addItemDecoration(SpacingItemDecoration(bottom = bottomSpacing))

        // Speed dial actions get the active child's birth or due date; it stays null when there is
        // no active child.
        val pw = currentUser()
        // A user with no startedAt is handled the same way as no user at all.
        val createdAt = pw?.startedAt
        // Converted once here, so the add handlers below keep this Calendar even if the current
        // user changes while the view exists.
        val cal: Calendar? = if (createdAt != null) CalendarUtils.calendarForMillis(createdAt) else null
        // The add menu's items in FabMenuClickListener's order: the main button, appointment,
        // symptoms, note, bumpie, kick session and growth record.
        MiscHelpers.setupFabMenu(
            CalendarSpeedDialAction(b),
            ReceiverDispatchFunction3(
                0,
                this,
                AppCalendarLookAheadFragment::class.java,
                "buildSpeedDialConfig",
                "buildSpeedDialConfig()Lcom/fenvetix/pregbaby/ui/nav/appcalendar/AppCalendarSpeedDialConfig;",
                0,
                2
            ),
            @Suppress("UNCHECKED_CAST")
            FabMenuClickListener(
                onAddNewEventClickProvider = DispatchFunction3(3, this, b) as (CalendarMode) -> Unit,
                onAddNewEventAppointmentClickProvider = CalendarTabClickHandler(this, cal, 0) as (CalendarMode) -> Unit,
                onAddNewEventSymptomsClickProvider = CalendarTabClickHandler(this, cal, 2) as (CalendarMode) -> Unit,
                onAddNewEventNoteClickProvider = CalendarTabClickHandler(this, cal, 1) as (CalendarMode) -> Unit,
                onAddBumpieClickProvider = CalendarActionFunction(
                    1,
                    this,
                    AppCalendarLookAheadFragment::class.java,
                    "onMenuAddBumpieClick",
                    "onMenuAddBumpieClick(Lcom/fenvetix/pregbaby/ui/nav/appcalendar/AppCalendarTab;)V",
                    0,
                    13
                ) as (CalendarMode) -> Unit,
                onAddKickTrackerClickProvider = CalendarActionFunction(
                    1,
                    this,
                    AppCalendarLookAheadFragment::class.java,
                    "onMenuAddKickTrackerSession",
                    "onMenuAddKickTrackerSession(Lcom/fenvetix/pregbaby/ui/nav/appcalendar/AppCalendarTab;)V",
                    0,
                    14
                ) as (CalendarMode) -> Unit,
                onAddGrowthTrackerRecordClickProvider = DispatchFunction(this, 6) as (CalendarMode) -> Unit,
            ),
            CalendarMode.LookAhead
        )
        // Observed with the view's lifecycle owner rather than the fragment's, which matches the
        // lifespan of the binding.
        // The view model's state reaches this tab's callbacks the way the calendar tabs' view models
        // deliver theirs (each result to onResult, then by kind).
        @Suppress("UNCHECKED_CAST")
        deliver(viewLifecycleOwner, (calendarViewModel.uiState as androidx.lifecycle.LiveData<Any?>).asFlow(), this, "AppCalendarLookAheadFragment")
    }

    /**
     * Returns to the top of the list. Past five screen heights of scroll it jumps at once;
     * otherwise it animates. For example, on a 2000 px tall screen an offset of 12000 px jumps,
     * while 8000 px scrolls smoothly.
     */
    override fun refreshData() {
		val b = binding ?: return
        val listView = b.content
        if (listView.computeVerticalScrollOffset() > listView.resources.displayMetrics.heightPixels * 5) {
            listView.scrollToPosition(0)
        } else {
            listView.smoothScrollToPosition(0)
        }
    }

    /**
     * Tracks a view of this tab in look-ahead mode, skipping it while detached or without a
     * current user.
     */
    override fun refreshHeader() {
        val ctx = context ?: return
        val pw = currentUser() ?: return
        AppHelpers3.trackTabView(ctx, calendarTag, CalendarMode.LookAhead, pw)
    }

    /**
     * Only collapses the add menu, and only while a binding exists.
     */
    override fun refreshContent() {
        binding?.let { MiscHelpers.collapseFabMenu(CalendarSpeedDialAction(it)) }
    }

    /**
     * Tracks selection of the look-ahead tab under the same conditions as refreshHeader.
     */
    override fun updateVisibility() {
        val ctx = context ?: return
        val pw = currentUser() ?: return
        AppHelpers3.trackTabSelect(ctx, pw, CalendarMode.LookAhead)
    }

    /** Stage day of the current user, if there is one. */
    override fun getPregnancyWeek(): StageDay? = currentUser()?.getMetadata()

    // The look-ahead list follows its view model, so an added or edited event needs no extra step.
    override fun handleEventAdded(e: EventPayload) {
    }

    override fun updateEvent(e: EventPayload) {
    }
}
