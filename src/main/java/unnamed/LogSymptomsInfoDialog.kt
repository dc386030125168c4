/*
 * Shows a logged symptom's details as a bottom sheet, rendering a multi-type RecyclerView and
 * sending row actions to LoggedSymptomViewModel. onAttach picks the event callback and feature
 * flags, and onCreate registers the date and time picker result listeners. onCreateView builds the
 * list, adapter and keyboard handling, and onViewCreated subscribes to the view model, seeding it
 * from the arguments on a fresh start only. View model states flow through render into the
 * adapter, picker results return through saveEditedTargetDate, and OnEventSaved events go to the
 * parent callback. A RecyclerView extension records impressions of attached rows on every scroll
 * and layout.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.app.Dialog
import android.content.Context
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import java.util.Calendar
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * The listener interfaces let the pickers shown in childFragmentManager report back here, and
 * ViewStateObserver supplies render and handleEvent for the view model subscription.
 */
class LogSymptomsInfoDialog : BaseDialogFragment(), DialogResultListener, TimePickerResultListener,
    ViewStateObserver<FeatureResult, OnEventSaved> {

    /**
     * Set in onAttach and cleared in onDetach, so events handled while detached reach no one.
     */
    @JvmField
    var subscriptionCallback: CalendarEventCallbacks? = null

    /**
     * Assigned in onAttach, before onCreateView reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var debugPrefs: AppFeatureFlags

    /**
     * Holds the view only between the end of onCreateView and onDestroyView.
     */
    var binding: DialogFragmentLogSymptomsInfoBinding? = null
    /**
     * Null until onCreateView; render uses a safe call, so states arriving before then are
     * dropped.
     */
    private var adapter: MultiTypeAdapter? = null
    private val streamFetcher = App.appComponent.createStreamFetcher()

    // The view model's fuller constructor (application, calendar repository, week resolver,
    // analytics, saved state, preferences), its dependencies taken from the app component.
    val viewModel: LoggedSymptomViewModel by viewModels {
        // The factory ignores modelClass and always builds LoggedSymptomViewModel, so the
        // unchecked cast holds only while viewModels asks for that type.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val component = App.appComponent
                return LoggedSymptomViewModel(
                    component.applicationHolder.value as PregBabyApplication,
                    component.createDependencyHolder(),
                    component.providerO.get() as WeekRangeResolver,
                    AnalyticsTracker,
                    extras.createSavedStateHandle(),
                    component.settingsProvider.get(),
                ) as T
            }
        }
    }

    /**
     * Null when there are no arguments or the key is absent; onViewCreated then skips seeding the
     * view model.
     */
    val initiatorType: CalendarScreen? by lazy {
        @Suppress("DEPRECATION")
        arguments?.getSerializable("args.initiator_type") as CalendarScreen?
    }

    /**
     * Each use falls back to the Calendar tactic when this is null.
     */
    val snowplowTactic: String? by lazy {
        arguments?.getString("args.snowplow_tactic")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the host context; if neither implements the interface, the
        // callback stays null.
        subscriptionCallback = parentFragment as? CalendarEventCallbacks
            ?: this.context as? CalendarEventCallbacks
        debugPrefs = App.appComponent.providerD.get() as AppFeatureFlags
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog, which reads theme to style the bottom sheet.
        setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_Symptoms)
        // Registered on every creation, including after recreation, so pickers restored in
        // childFragmentManager still deliver to the current instance.
        DatePickerDialogs.registerResultListener(childFragmentManager, this)
        TimePickers.registerResultListener(childFragmentManager, this)
    }

    // The sheet is a bottom sheet dialog in the dialog theme set in onCreate (the base builds a plain dialog).
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(DialogShowListener(1, this, this@LogSymptomsInfoDialog))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogFragmentLogSymptomsInfoBinding.inflate(inflater, container, false)

        val context = binding.root.context

        // The tracking call runs before dismiss, while the view model is still reachable through
        // this fragment.
        binding.close.setOnClickListener {
            viewModel.trackEditedNoteOrTargetDateChange(snowplowTactic ?: ToolsTabTactic.Calendar.snowplowTactic)
            dismiss()
        }

        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.addItemDecoration(SpacingItemDecoration(
            firstTop = CommonUtils2.dpToPx(16, context),
            listBottom = CommonUtils2.dpToPx(16, context),
            vertical = CommonUtils2.dpToPx(8, context),
        ))
        // Leaves room below the list for the disclaimer once its height is known
        binding.medicalDisclaimer.doOnLayout {
            // doOnLayout fires once per view creation, so this decoration uses the disclaimer's
            // first measured height and is added once per binding.
            binding.recycler.addItemDecoration(SpacingItemDecoration(
                bottom = it.height,
            ))
        }

        // Each row action is a function reference to a method below, and those methods mostly
        // forward to the view model.
        adapter = MultiTypeAdapter(
            context = context,
            severityBadgeClicked = ::onSeverityBadgeClick,
            readMoreClicked = ::onReadMoreClick,
            addNoteClicked = ::onToggleAddNote,
            savedNoteClicked = ::onSaveNoteClick,
            selectDate = ::onSelectDate,
            selectTime = ::onSelectTime,
            scrollToNoteClicked = ::onScrollToNote,
            elementImpressionId = ::onGetElementImpressionId
        )
        binding.recycler.adapter = adapter

        val elementImpressionTracker = ImpressionTrackers.forFragment(this, ::onRecordElementImpression)

        // Defined at the end of this file, it hooks the scroll and layout listeners that feed the
        // impression tracker.
        binding.recycler.trackElementImpressions(elementImpressionTracker, debugPrefs)

        // Hides the keyboard when the last item is fully visible. With 5 items, position 4 equals
        // itemCount 5 minus 1, so it fires. An empty list gives NO_POSITION (-1) against 0 minus
        // 1, which also matches, and a missing layout manager makes both sides null.
        val onScroll: (Int) -> Unit = { _ ->
            val recycler = binding.recycler
            val layoutManager = recycler.layoutManager as? LinearLayoutManager
            if (layoutManager?.findLastCompletelyVisibleItemPosition() == layoutManager?.itemCount?.dec()) {
                recycler.findFocus()?.let { focused ->
                    (context?.getSystemService("input_method") as? android.view.inputmethod.InputMethodManager)
                        ?.hideSoftInputFromWindow(focused.windowToken, 0)
                }
            }
        }

        // The same check runs after layout changes, such as a resize when the keyboard opens, not
        // only after scrolls.
        binding.recycler.addOnScrollListener(ScrollCallbackListener(onScroll))
        binding.recycler.addOnLayoutChangeListener(LayoutChangeListenerAdapter(onScroll))

        // The view model's formatter (the app preferences) holds no disclaimer text: the string
        // resource is the disclaimer.
        binding.medicalDisclaimer.text = getString(R.string.app_calendar__symptom_medical_disclaimer)

        // A null initiator type still shows the disclaimer; only the edit-event screen hides it.
        binding.medicalDisclaimer.isVisible = initiatorType != CalendarScreen.CalendarEditEventScreen

        // The field is set only once the view is fully wired.
        return binding.root.also { this.binding = binding }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        subscriptionCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the subscription with the view rather than the
        // fragment.
        viewModel.observe(viewLifecycleOwner, this, "LogSymptomsInfoDialog.Vm")
        // After recreation the view model already holds its state, so seeding is skipped.
        if (savedInstanceState == null) {
            // Either early return also skips the screen-view tracking below.
            val eventArg = getEventArg() ?: return
            val eventUid = eventArg.uid
            val initiatorType = initiatorType ?: return
            viewModel.setInitialState(eventArg, initiatorType, eventUid)
        }

        // Unlike seeding, this runs on every view creation, restored ones included.
        context?.apply {
            SnowplowManager.trackScreenView(
                this, screenName = "symptom_assurance",
                screenType = "tools",
                screenId = null,
                customEvaluators = listOf(
                    ParamFactory.buildUserContext(AppUtils5.getAppState()),
                    MediaUiHelpers.buildSymptomAssuranceEvent(
                        this,
                        snowplowTactic ?: ToolsTabTactic.Calendar.snowplowTactic
                    )
                )
            )
        }
    }

    /**
     * API 33 and later use the typed getParcelable, and older versions use the untyped one. Any
     * Throwable is logged and yields null.
     */
    private fun getEventArg(): Symptom? {
        val arguments = arguments ?: return null
        var parcelable: Parcelable? = null
        try {
            parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("args.event", Symptom::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable("args.event")
            }
        } catch (e: Throwable) {
            Logger.e("BundleUtils", e) { "getParcelable failed" }
        }
        return parcelable as Symptom?
    }

    private fun onSeverityBadgeClick(item: LoggedSymptomItem, anchor: View) {
        viewModel.toggleSeverityExpanded(item)
    }

    private fun onReadMoreClick(
        context: Context,
        symptomItem: SymptomItem2,
        entry: SymptomPostLoggingAssurancesEntry?,
        url: String
    ) {
        // The click is tracked even when the URL is empty and nothing opens.
        viewModel.trackReadMoreClick(symptomItem, entry, snowplowTactic ?: ToolsTabTactic.Calendar.snowplowTactic)
        // As the app's screens open a link: in the in-app web view; an empty URL opens nothing.
        if (url.isNotEmpty()) startActivity(WebViewActivity.createWebViewIntent(context, url, false))
    }

    private fun onToggleAddNote(itemId: Long) {
        viewModel.toggleAddNote(itemId)
    }

    private fun onSaveNoteClick(itemId: Long, note: String) {
        viewModel.saveNote(itemId, note)
    }

    private fun onSelectDate(dateMillis: Long) {
        // Calendar.getInstance uses the default time zone, so the picker starts on the local date
        // of dateMillis.
        val calendar = Calendar.getInstance().apply { timeInMillis = dateMillis }
        DatePickerDialogs.show(DatePickerDialogs.create(calendar, null, null, null), childFragmentManager, "LogSymptomsInfoDialog.datePicker")
    }

    private fun onSelectTime(timeMillis: Long) {
        val calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }
        // Only the hour and minute reach the picker; for example, millis at 14:30 local time open
        // it on 14 and 30.
        TimePickers.show(
            TimePickers.create(requireContext(), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), null),
            childFragmentManager, "LogSymptomsInfoDialog.timePicker"
        )
    }

    private fun onScrollToNote(view: View) {
        // Focusing the view makes RecyclerView scroll that child into view.
        view.requestFocus()
    }

    private fun onGetElementImpressionId(): String = viewModel.elementImpressionId

    private fun onRecordElementImpression(impression: Impression) {
        viewModel.recordElementImpression(impression)
    }

    override fun render(state: FeatureResult, isInitial: Boolean) {
        // Every state is submitted in full, whether or not it is the initial one: the view model's
        // content (LoggedSymptomInfoData) comes wrapped; the empty state shows nothing.
        if (state is FeatureResultWrapper<*>) adapter?.submitSource(state.result as LoggedSymptomInfoData, null)
    }

    override fun onDateSet(extras: Bundle?, dateMillis: Long) {
        // Date and time come from separate pickers, so each call fills only its own part and
        // passes null for the rest.
        viewModel.saveEditedTargetDate(dateMillis, null, null)
    }

    override fun onTimeSet(hourOfDay: Int, minute: Int, resultExtras: Bundle?) {
        viewModel.saveEditedTargetDate(
            null,
            hourOfDay,
            minute,
        )
    }

    /**
     * Returning true marks the event as handled even when no callback is attached.
     */
    override fun handleEvent(event: OnEventSaved): Boolean {
        subscriptionCallback?.onEventUpdated(event.event)
        return true
    }
}

/**
 * Tracks the list's element impressions in [tracker]: each time the list scrolls or lays out, every
 * visible row whose holder reports impressions ([Displayable], the symptom rows) and has one to
 * report is recorded once (the tracker drops ids it already has). [debugPrefs] holds no impression-highlight flag for this list.
 */
fun RecyclerView.trackElementImpressions(tracker: ElementImpressionTracker, debugPrefs: AppFeatureFlags?) {
    // Walks the attached children, which include rows only partly on screen, and skips holders
    // that are not Displayable or have no impression.
    val trackVisible = {
        for (index in 0 until childCount) {
            (getChildViewHolder(getChildAt(index)) as? Displayable)?.toImpression()?.let { tracker.track(it) }
        }
    }
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = trackVisible()
    })
    // The layout listener also records the rows shown on first display, before any scroll happens.
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> trackVisible() }
}
