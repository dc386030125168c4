/*
 * Runs the calendar's timeline tab: a vertical list of entries, a loading spinner and an
 * expandable add menu. onCreateView looks up every required view into a binding. onViewCreated
 * then builds the list adapter with this fragment's click handlers, wires the add menu and starts
 * observing the view model. Results come back through onResult, which drives the spinner, and
 * onFeatureResult, which hands content to the adapter. Each empty-timeline prompt records an
 * analytics click before it opens an add screen, another activity or the look-ahead tab. The
 * binding and adapter exist only while the view does, and every use of them is null-safe.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch

class AppCalendarTimelineFragment : CalendarToolFragment(), AppCalendarTabCallbacks<Any?>
{

    // UI
    private var timelineAdapter: AppCalendarTimelineAdapter? = null
    /**
     * Set only when onCreateView found every required view. Each later use goes through a safe
     * call, so callbacks that arrive before the view exists or after it is destroyed change
     * nothing on screen.
     */
    private var binding: AppCalendarLookAheadBinding? = null

    /**
     * Created lazily on first access through the companion's factory and scoped to this fragment.
     * It therefore survives view re-creation, while the binding and adapter are rebuilt each time.
     */
    internal val viewModel: AppCalendarViewModel by viewModels { AppCalendarViewModel.Factory }

    // The timeline's list follows the view model's flow, so an edited or added event needs no
    // extra step here.
    override fun updateEvent(result: EventPayload)
    {
    }

    override fun handleEventAdded(result: EventPayload)
    {
    }

    /** The view model's state: the timeline's entries go to its list, each state to the spinner. */
    override fun onResult(result: Any?)
    {
        // Any other kind of result is ignored by this callback.
        if (result is CalendarLoadingState) onFabVisibilityChanged(result)
    }

    override fun onFeatureResult(data: Any?, fromCache: Boolean)
    {
        // Fresh and cached content are submitted alike, because fromCache is not consulted. Only
        // UiStateContent reaches the list.
        if (data is UiStateContent) timelineAdapter?.submitSource(data.data, null)
    }

    /** Collapses the add menu (the base's content refresh when the tab is left). */
    override fun refreshContent()
    {
        // Does nothing once the view is gone. A new speed-dial wrapper is built around the current
        // binding for each call.
        binding?.let { binding ->
            MiscHelpers.collapseFabMenu(CalendarSpeedDialAction(binding))
        }
    }

    /** Scrolls the timeline back to its top (the base's data refresh when the tab is reselected). */
    override fun refreshData()
    {
        binding?.content?.apply {
            // A long way down, the list jumps instead of animating. On a 2,000 px tall screen the
            // limit is 10,000 px: an offset of 12,000 px jumps straight to the top, while an
            // offset of 8,000 px scrolls there smoothly.
            if (computeVerticalScrollOffset() > 5 * resources.displayMetrics.heightPixels) {
                scrollToPosition(0)
            } else {
                smoothScrollToPosition(0)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?
    {
        // The views are looked up one at a time, and id always holds the ID of the latest lookup,
        // so a failed lookup's error message names exactly the missing view. For example, if
        // calendar_add_kicks is absent, the bumpie and growth-tracker buttons are found, the
        // nesting stops at the kicks check, and the message names calendar_add_kicks.
        val view = inflater.inflate(R.layout.fragment_app_calendar_timeline, container, false)
        var id = R.id.calendar_add_bumpie
        val addBumpie = ViewBindingUtils.findChildViewById(view, id) as ExtendedFloatingActionButton?
        if (addBumpie != null) {
            id = R.id.calendar_add_growth_tracker_record
            val addGrowthTrackerRecord = ViewBindingUtils.findChildViewById(view, id) as ExtendedFloatingActionButton?
            if (addGrowthTrackerRecord != null) {
                id = R.id.calendar_add_kicks
                val addKicks = ViewBindingUtils.findChildViewById(view, id) as ExtendedFloatingActionButton?
                if (addKicks != null) {
                    id = R.id.calendar_add_new_event
                    val addNewEvent = ViewBindingUtils.findChildViewById(view, id) as FloatingActionButton?
                    if (addNewEvent != null) {
                        id = R.id.calendar_add_new_event_appointment
                        val addNewEventAppointment =
                            ViewBindingUtils.findChildViewById(view, id) as ExtendedFloatingActionButton?
                        if (addNewEventAppointment != null) {
                            id = R.id.calendar_add_new_event_note
                            val addNewEventNote =
                                ViewBindingUtils.findChildViewById(view, id) as ExtendedFloatingActionButton?
                            if (addNewEventNote != null) {
                                id = R.id.calendar_add_new_event_symptoms
                                val addNewEventSymptoms =
                                    ViewBindingUtils.findChildViewById(view, id) as ExtendedFloatingActionButton?
                                if (addNewEventSymptoms != null) {
                                    id = R.id.content
                                    val content = ViewBindingUtils.findChildViewById(view, id) as RecyclerView?
                                    if (content != null) {
                                        id = R.id.fabOverlay
                                        val fabOverlay = ViewBindingUtils.findChildViewById(view, id)
                                        if (fabOverlay != null) {
                                            id = R.id.progress
                                            val progress = ViewBindingUtils.findChildViewById(view, id) as ProgressBar?
                                            if (progress != null) {
                                                // The layout's root must be a CoordinatorLayout, or
                                                // this cast throws.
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
                                                    2,
                                                )
                                                // Returned only when all ten lookups succeeded, and
                                                // only after binding has been set.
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
        // Reached only when one of the ten lookups returned null. In that case binding stays
        // unset, so the setup in onViewCreated is skipped.
        ExceptionHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // The fragment can outlive its view, so the view-bound objects are released here. The next
        // onCreateView and onViewCreated pair builds fresh ones.
        binding = null
        timelineAdapter = null
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // All list and menu setup runs only if onCreateView produced a binding.
        binding?.also { binding ->
            val content = binding.content
            val context = binding.root.context

            content.layoutManager = LinearLayoutManager(context)

            // Set click listeners: the fragment's handlers as the bound references the build
            // keeps them in (CalendarActionFunction's timeline kinds 19-29); the descriptors name
            // this tree's types.
            timelineAdapter = AppCalendarTimelineAdapter(
                context = context,
                viewLifecycleOwner = viewLifecycleOwner,
                fragmentTag = calendarTag,
                onSelectFilter = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onSelectFilter", "onSelectFilter(Lunnamed/CalendarFilter;)V", 0, 25),
                onClickNoEntriesSymptomsToday = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onClickNoEntriesSymptomsToday", "onClickNoEntriesSymptomsToday(Ljava/lang/String;)V", 0, 26),
                onClickNoEntriesSymptoms = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onClickNoEntriesSymptoms", "onClickNoEntriesSymptoms(Ljava/lang/String;)V", 0, 27),
                onClickNoEntriesAppointment = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onClickNoEntriesAppointment", "onClickNoEntriesAppointment(Ljava/lang/String;)V", 0, 28),
                onClickNoEntriesLookAhead = ::onClickNoEntriesLookAhead,
                onClickNoEntriesNote = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onClickNoEntriesNote", "onClickNoEntriesNote(Ljava/lang/String;)V", 0, 29),
                onClickNoEntriesKickTracker = ::onClickNoEntriesKickTracker,
                onClickNoEntriesBumpie = ::onClickNoEntriesBumpie,
                onClickNoEntriesBumpieEmpty = ::onClickNoEntriesBumpieEmpty,
                onClickNoEntriesGrowthTracker = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onClickNoEntriesGrowthTracker", "onClickNoEntriesGrowthTracker(Ljava/lang/String;)V", 0, 19),
                onEditEvent = ::openEditEvent,
                onDeleteEvent = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onDeleteEvent", "onDeleteEvent(Lunnamed/EventPayload;)V", 0, 20),
                showSavedSymptomsBottomSheet = ::showLoggedSymptomInfo,
                onCalendarEventLinkClick = ::openArticle,
                onLaunchIntent = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onLaunchIntent", "onLaunchIntent(Landroid/content/Intent;)V", 0, 21),
                onDeleteKickTrackerSession = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onDeleteKickTrackerSession", "onDeleteKickTrackerSession(Lunnamed/EventItem;)V", 0, 22),
                onEditGrowthTrackerRecord = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onEditGrowthTrackerRecord", "onEditGrowthTrackerRecord(Lunnamed/GrowthTrackerRecord;)V", 0, 23),
                onDeleteGrowthTrackerRecord = CalendarActionFunction(1, this@AppCalendarTimelineFragment, AppCalendarTimelineFragment::class.java, "onDeleteGrowthTrackerRecord", "onDeleteGrowthTrackerRecord(Lunnamed/GrowthTrackerRecord;)V", 0, 24),
            )
            // The adapter is attached only once every click handler is in place. Most of the
            // handlers are function references back into this fragment or its base.
            content.adapter = timelineAdapter
            // The list gets 104 dp of extra space after its last item, converted to pixels for
            // this context's screen density.
            val bottomSpace = DimensionUtils.dpToPx(104, context)
            content.addItemDecoration(
                SpacingItemDecoration(
                    listBottom = bottomSpace,
                ),
            )

            // Apply action buttons
            val currentUser = currentUser()
            // The add screens' due date: the active child's birth or due date. It is null when
            // there is no user or no active child.
            val minBirthDate = currentUser?.startedAt?.let { MiscHelpers.calendarForMillis(it) }
            // The add menu's items: appointment, symptoms and note open their add screens at today
            // (with the child's due date), bumpie, kick session and growth record
            // use the base's CTAs; the main button only records that the menu opens or closes.
            val speedDial = CalendarSpeedDialAction(binding)
            // The appointment and note items use minBirthDate as captured here, when the view is
            // created. The symptoms item re-reads the current user at click time, so only symptoms
            // reflects a user change made while this view stays. The main button passes its mode
            // and whether the main button is currently activated.
            MiscHelpers.setupFabMenu(
                speedDial,
                ::buildSpeedDialConfig,
                FabMenuClickListener(
                    onAddNewEventClickProvider = { mode -> trackFabMenuToggle(mode, speedDial.mainFab.isActivated) },
                    onAddNewEventAppointmentClickProvider = { mode ->
                        startAddAppointment(
                            selectedDate = MiscHelpers.startOfToday(),
                            dueDate = minBirthDate,
                            trackingMode = mode,
                            source = "Calendar tab",
                            sourceFromPage = "calendar_textbox",
                        )
                    },
                    onAddNewEventSymptomsClickProvider = { mode ->
                        startAddSymptoms(
                            selectedDate = MiscHelpers.startOfToday(),
                            dueDate = currentUser()?.startedAt?.let { MiscHelpers.calendarForMillis(it) },
                            trackingMode = mode,
                            source = "Calendar tab",
                            sourceFromPage = "calendar_textbox",
                        )
                    },
                    onAddNewEventNoteClickProvider = { mode ->
                        startAddNote(
                            selectedDate = MiscHelpers.startOfToday(),
                            dueDate = minBirthDate,
                            trackingMode = mode,
                            source = "Calendar tab",
                            sourceFromPage = "calendar_textbox",
                        )
                    },
                    onAddBumpieClickProvider = ::addBumpieCta,
                    onAddKickTrackerClickProvider = ::addKickCountCta,
                    onAddGrowthTrackerRecordClickProvider = DispatchFunction(this@AppCalendarTimelineFragment, 7) as (CalendarMode) -> Unit,
                ),
                CalendarMode.Timeline,
            )

            // Listen to the ViewModel responses
            viewModel.observe(viewLifecycleOwner, this, "AppCalendar.Timeline.Vm")
        }
    }

    override fun onSavedSymptomsSelected(symptoms: Symptom, deleteSavedSymptoms: Boolean)
    {
        // Runs in a coroutine on the fragment's lifecycle scope, so it is cancelled when the
        // fragment itself is destroyed, not when its view is.
        lifecycle.coroutineScope.launch {
            viewModel.onSavedSymptomsSelected(symptoms = symptoms)
        }
    }

    override fun onBumpieShared(event: Bumpie2)
    {
        // Records the click on the bumpie first. It then asks the view model for a loyalty reward
        // tagged with the bumpie source, the bumpie owner's user ID and the current time in
        // milliseconds.
        viewModel.onEventClick(event = event)
        val action = LoyaltyRewardEvent(0L, event.userId, ReadSource.Bumpie, System.currentTimeMillis())
        viewModel.onTriggerLoyaltyReward(action)
    }

    override fun openArticle(event: Identifiable2, linkUrl: String, linkText: String)
    {
        context?.also { context ->
            if (linkText.isNotEmpty()) {
                currentUser()?.also { user ->
                    AppHelpers3.trackEntryView(context, user, event, CalendarMode.Timeline, linkUrl, linkText)
                    super.openArticle(event, linkUrl, linkText)
                }
            }
        }
    }

    // Only records analytics (the tab is shown). It does not open anything.
    override fun updateVisibility()
    {
        // Does nothing while detached or without a current user. It records a tab select, whereas
        // refreshHeader records a tab view.
        context?.also { context ->
            currentUser()?.also { user ->
                AppHelpers3.trackTabSelect(context, user, CalendarMode.Timeline)
            }
        }
    }

    override fun refreshHeader()
    {
        // Sends a tab-view event with this fragment's calendar tag, but only when attached and a
        // user exists.
        context?.also { context ->
            currentUser()?.also { user ->
                AppHelpers3.trackTabView(context, calendarTag, CalendarMode.Timeline, user)
            }
        }
    }

    fun onFabVisibilityChanged(loadingState: CalendarLoadingState)
    {
        // Only UiStateLoading shows the spinner. Every other loading state hides it with GONE, so
        // it takes no layout space.
        binding?.progress?.visibility = when (loadingState) {
            is UiStateLoading -> View.VISIBLE
            else -> View.GONE
        }
    }

    // Records the no-entries click, then opens add-symptoms at today, with the active child's due
    // date.
    fun trackCalendarTab(calendarTag: String)
    {
        // Follows the same path as the add menu's symptoms item, but passes no tracking mode. The
        // given tag is recorded as the no-entries label first.
        trackNoEntriesClick(event = calendarTag)
        val initialDate = MiscHelpers.startOfToday()
        val currentUser = currentUser()
        val minBirthDate = currentUser?.startedAt?.let { MiscHelpers.calendarForMillis(it) }
        startAddSymptoms(
            selectedDate = initialDate,
            dueDate = minBirthDate,
            source = "Calendar tab",
            sourceFromPage = "calendar_textbox",
        )
    }

    /** The empty kick tracker entry: tracked, then the kick tracker opens (when it is available). */
    fun onClickNoEntriesKickTracker(label: String)
    {
        // A detached fragment returns before tracking, so nothing is recorded. If createIntent
        // returns null, the click is tracked but nothing opens.
        val context = context ?: return
        trackNoEntriesClick(label)
        KickTrackerActivity.createIntent(context)?.let { CalendarJsonImporter.startActivitySafely(this, it) }
    }

    /** The empty timeline's look-ahead entry: tracked, then the calendar's look-ahead tab shows. */
    fun onClickNoEntriesLookAhead(label: String)
    {
        trackNoEntriesClick(label)
        // Beyond tracking, this does nothing unless the parent is the calendar's tab fragment with
        // a bound pager. The page change is animated.
        val tabs = parentFragment as? CalendarTabsFragment ?: return
        tabs.binding?.container?.setCurrentItem(CalendarTabsFragment.TABS.indexOf(CalendarMode.LookAhead), true)
    }

    /** The bumpie entry while the user has no bumpie yet: tracked, then a bumpie is added for the week. */
    fun onClickNoEntriesBumpieEmpty(label: String)
    {
        // Tracked, then handed to the same bumpie CTA the add menu uses, in Timeline mode.
        trackNoEntriesClick(label)
        addBumpieCta(CalendarMode.Timeline)
    }

    /** The empty bumpie entry: tracked, then the bumpies screen opens. */
    fun onClickNoEntriesBumpie(label: String)
    {
        val context = context ?: return
        // A detached fragment returns before tracking. The bumpies screen opens with both optional
        // arguments null.
        trackNoEntriesClick(label)
        startActivity(MixedTypeAdapter.newBumpiesIntent(context, null, null))
    }

    fun trackNoEntriesClick(event: String)
    {
        // Sends nothing while detached or without a current user. The label is sanitized before
        // sending, and the property list is always no_entry_today.
        context?.also { context ->
            currentUser()?.also { user ->
                // category, event type, action, label, properties, then the user and page
                // contexts (the calendar's timeline page).
                SnowplowManager.trackEvent(
                    context,
                    "a094bdaf691b4165b5ee56fe182716d2",
                    "native",
                    "n/a",
                    event.sanitizeName(),
                    listOf("no_entry_today"),
                    listOf(
                        ParamFactory.buildUserContext(AppUtils5.getAppState()),
                        SnowplowHelper.buildSnowplowContext(
                            context,
                            "calendar",
                            "",
                            user.getMetadata()?.description.orEmpty(),
                            "timeline",
                            "",
                            "",
                            "",
                        ),
                    ),
                )
            }
        }
    }

    /** Stage day of the current user, if there is one. */
    override fun getPregnancyWeek(): StageDay? = currentUser()?.getMetadata()
}
