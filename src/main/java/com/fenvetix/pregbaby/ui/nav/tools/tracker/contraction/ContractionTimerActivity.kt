/*
 * Drives a contraction timer screen: buttons start and stop a session through
 * ContractionTimerViewModel, and the view model pushes ContractionsData back into render, which
 * redraws the timers, the history list, the selection mode and the average stats. onCreate must
 * run first, because it injects vmFactory, inflates binding, creates the adapter and registers the
 * activity as the view model's observer. render ends by invalidating the options menu, so share
 * and delete show only while contractions exist. The share action builds a plain text report from
 * the view model's list, and the delete action opens a confirmation dialog at most once.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregnancytracker.R
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.appcompat.view.ActionMode
import unnamed.ActivityContractionTrackerBinding
import unnamed.App
import unnamed.AppUtils5
import unnamed.AppHelpers
import unnamed.BaseActivity
import unnamed.ChildWrapper
import unnamed.ContractionDeleteDialogFragment
import unnamed.ActivityInsetsListener
import unnamed.ContractionsData
import unnamed.DateFormatter
import unnamed.EdgeToEdgeHelper
import com.fenvetix.analytics.TrackPageView
import unnamed.ListDelegateAdapter
import unnamed.LocalyticsTracker
import unnamed.ParamFactory
import unnamed.PlatformContext
import unnamed.PreconceptionWrapper
import unnamed.PregnancyChildHolder
import unnamed.SnowplowManager
import unnamed.StateObserver
import unnamed.Contraction
import android.text.style.TypefaceSpan
import unnamed.UnsupportedValue
import unnamed.ViewCompatInsets
import unnamed.ViewModelFactory5
import unnamed.enableEdgeToEdge
import unnamed.shareText

@TrackPageView("Contraction Timer | Contraction Timer")
class ContractionTimerActivity : BaseActivity(), StateObserver<ContractionsData> {
    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityContractionTrackerBinding
    /**
     * Stays null until onCreate builds it, so render skips the list update before then.
     */
    private var adapter: ListDelegateAdapter? = null
    /**
     * Non-null while the selection bar is shown; the click handlers use this to decide whether a
     * tap toggles a selection.
     */
    var actionMode: ActionMode? = null
    /**
     * Built at field initialisation with this activity, before onCreate runs.
     */
    private val actionModeCallback = ContractionActionModeCallback(this)

    @Inject
    lateinit var vmFactory: ViewModelFactory5
    /**
     * Null until onCreate, which is why every call through it uses a safe call.
     */
    var viewModel: ContractionTimerViewModel? = null

    override fun resetTheme() {
        // Reports a screen view to both trackers, with the user context and the same
        // PlatformContext that trackEvent sends.
        LocalyticsTracker.tagScreenViewed("Contraction timer", "Contraction timer", "Tools")
        SnowplowManager.trackScreenView(
            this@ContractionTimerActivity, "contraction_timer", "tools", null, listOf(
                ParamFactory.buildUserContext(AppUtils5.appState),
                buildTrackingParams()
            )
        )
    }

    private fun buildTrackingParams(): PlatformContext {
        // Maps the app mode to a tracking label: null or UnsupportedValue gives "preg",
        // PreconceptionWrapper "ttc", PregnancyChildHolder "preg", ChildWrapper "baby"; any other
        // type throws.
        return PlatformContext(this@ContractionTimerActivity, "tools", "", when (AppUtils5.appState?.mode) {
            null, is UnsupportedValue -> "preg"
            is PreconceptionWrapper -> "ttc"
            is PregnancyChildHolder -> "preg"
            is ChildWrapper -> "baby"
            else -> throw NoWhenBranchMatchedException()
        }, "contraction_timer", "", "", "", "", resources.getBoolean(R.bool.is_light_mode))
    }

    private fun trackEvent(event: String) {
        // Sends the given event name with the same two contexts as the screen view.
        SnowplowManager.trackEventDefaults(
            this@ContractionTimerActivity, "71f2491fe51347929b8b17bb4d7bc5ca", "n/a", event, listOf("contraction_timer"),
            listOf(
                ParamFactory.buildUserContext(AppUtils5.appState),
                buildTrackingParams()
            )
        )
    }

    override fun render(state: ContractionsData, isInitial: Boolean) {
        val b = binding
        val s = state
        val startButtonVisible: Boolean
        val stopButtonVisible: Boolean
        val summary: String

        // Elapsed time is now minus the active session's start, in seconds; a start 90 500 ms ago
        // gives 90.5. With no active session it shows zero.
        b.timer.text = s.activeSessionStartTimestamp?.let { AppHelpers.formatSeconds((System.currentTimeMillis() - it) / 1000.0) } ?: AppHelpers.formatSeconds(0.0)
        b.timerSinceLast.text = buildSpannedString {
            append(getString(R.string.contraction_timer__label__time_since))
            append(' ')
            inSpans(TypefaceSpan(Typeface.MONOSPACE)) {
                // Same formula, but measured from the last session's start, in monospace after the
                // label.
                append(s.lastSessionStartTimestamp?.let { AppHelpers.formatSeconds((System.currentTimeMillis() - it) / 1000.0) } ?: AppHelpers.formatSeconds(0.0))
            }
        }
        // The start button shows only with no active session and the stop button only with one, so
        // exactly one of them is visible.
        startButtonVisible = s.activeSessionStartTimestamp == null
        b.startSessionButton.isVisible = startButtonVisible
        // if the session is not running (user pressed start), then we show the start button only.
        stopButtonVisible = s.activeSessionStartTimestamp != null
        b.stopSessionButton.isVisible = stopButtonVisible
        adapter?.let { a ->
            val size = a.itemCount
            adapter?.submitSource(s) {
                // if we got a new item (basically user clicked on 'stop' button), then scroll to top.
                if (s.contractions.size == 1 + size) b.history.smoothScrollToPosition(0)
            }
        }
        if (s.isInActionMode) {
            // A new action mode starts only while none is held; the title is refreshed on every
            // render.
            if (actionMode == null) actionMode = startSupportActionMode(actionModeCallback)
            actionMode?.setTitle(s.actionModeTitle)
        } else actionMode?.finish()
        // Averages use only the contractions kept by filterRecentContractions, not the whole
        // history.
        val items = AppHelpers.filterRecentContractions(s.contractions)
        summary = StringBuilder().apply {
            if (items.isNotEmpty()) AppHelpers.formatAverageDuration(items, this@ContractionTimerActivity).let {
                if (it.isNotEmpty()) {
                    append(getString(R.string.contraction_timer__label__length_value, it))
                    AppHelpers.formatAverageGap(items, this@ContractionTimerActivity).let { gap ->
                        if (gap.isNotEmpty()) {
                            append(" | ")
                            append(getString(R.string.contraction_timer__label__time_value, gap))
                        }
                    }
                }
            }
        }.toString()
        b.stats.isVisible = summary.isNotEmpty()
        b.statsAverage.text = summary
        // Makes onCreateOptionsMenu run again, so share and delete visibility follows the newest
        // list.
        invalidateOptionsMenu()
    }

    /**
     * Puts the widgets into the idle state without asking the view model; timerSinceLast gets only
     * the formatted zero, without the label that render adds.
     */
    fun resetDisplay() {
        with (binding) {
            timer.text = AppHelpers.formatSeconds(0.0)
            timerSinceLast.text = AppHelpers.formatSeconds(0.0)
            startSessionButton.isVisible = true
            stopSessionButton.isVisible = false
            actionMode?.finish()
        }
    }

    // Activity methods

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        binding = ActivityContractionTrackerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar comes from the inflated layout; the title is hidden and the up arrow shown.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        with(WindowInsetsControllerCompat(window, binding.root)) {
            // Dark status bar icons are used when the is_light_mode resource is true.
            isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
        }
        ViewCompatInsets.setOnApplyWindowInsetsListener(binding.root, ActivityInsetsListener(this, 1))
        binding.startSessionButton.setOnClickListener { viewModel?.startSession() }
        binding.stopSessionButton.setOnClickListener { viewModel?.stopSession() }
        binding.history.layoutManager = LinearLayoutManager(this)
        ContractionItemDecoration(this).also { decoration ->
            binding.history.addItemDecoration(decoration)
        }
        // Taps and long presses on rows go to the two handlers below via function references.
        val listAdapter = ListDelegateAdapter(this, ::onContractionClick, ::onContractionLongClick)
        adapter = listAdapter
        binding.history.adapter = listAdapter
        // ViewModelProvider returns the same view model for this activity across configuration
        // changes; observe registers this activity, so render receives its states.
        viewModel = ViewModelProvider(this, vmFactory)[ContractionTimerViewModel::class.java].also {
            it.observe(this@ContractionTimerActivity, this@ContractionTimerActivity, "ContractionTimerActivity")
        }
    }

    // A tap changes the selection only in action mode.
    private fun onContractionClick(contraction: Contraction) {
        if (actionMode != null) viewModel?.toggleSelection(contraction)
    }

    // A long press starts the selection; in action mode it is not handled.
    private fun onContractionLongClick(contraction: Contraction): Boolean {
        if (actionMode != null) return false
        viewModel?.toggleSelection(contraction)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.contraction_timer, menu)
        // A null view model or null list compares unequal to true, so both count as no data.
        val hasData = viewModel?.contractions?.let { !it.isEmpty() } == true
        menu.findItem(R.id.share)?.isVisible = hasData
        menu.findItem(R.id.delete)?.isVisible = hasData
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.info -> {
                startActivity(Intent(this@ContractionTimerActivity, ContractionInfoActivity::class.java))
                return true
            }

            R.id.share -> {
                val items = viewModel?.contractions
                // Nothing is shared or tracked for an empty list, but the item is still reported
                // as handled.
                if (!items.isNullOrEmpty()) {
                    val body = buildString {
                        append(getString(R.string.contraction_timer__share__body__title)).appendLine().appendLine()
                        append(getString(R.string.contraction_timer__share__body__average__title)).appendLine().appendLine()
                        // The average section uses the filtered recent contractions, while the
                        // loop below lists every item.
                        AppHelpers.filterRecentContractions(items).let { i ->
                            append(getString(R.string.contraction_timer__share__body__average__length, AppHelpers.formatAverageDuration(i, this@ContractionTimerActivity))).appendLine()
                            append(getString(R.string.contraction_timer__share__body__average__time_apart, AppHelpers.formatAverageGap(i, this@ContractionTimerActivity))).appendLine()
                            append(
                                getString(
                                    R.string.contraction_timer__share__body__average__last_hour,
                                    DateFormatter.formatShortTime(System.currentTimeMillis() - 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds),
                                    DateFormatter.formatLongTime(System.currentTimeMillis())
                                )
                            )
                            appendLine().appendLine()
                        }
                        append(getString(R.string.contraction_timer__share__body__all__title)).appendLine().appendLine()
                        // Each entry gets four lines: its length as end minus start, the gap to
                        // the next entry, describeInterval's text and its start time.
                        for ((index, item) in items.withIndex()) {
                            val start = item.startTime
                            val end = item.endTime
                            append(getString(R.string.contraction_timer__share__body__all__length, AppHelpers.formatDuration(this@ContractionTimerActivity, end - start))).appendLine()
                            // time apart is measured against the following entry of the list
                            append(getString(R.string.contraction_timer__share__body__all__time_apart, items.getOrNull(index + 1)?.let { next -> AppHelpers.formatDuration(this@ContractionTimerActivity, start - next.startTime) } ?: "-")).appendLine()
                            append(getString(R.string.contraction_timer__share__body__all__time, AppHelpers.describeInterval(item))).appendLine()
                            append(getString(R.string.contraction_timer__share__body__all__duration, DateFormatter.formatShortTime(start))).appendLine().appendLine()
                        }
                        append(getString(R.string.contraction_timer__share__body__footer__title)).appendLine().appendLine()
                        append(getString(R.string.contraction_timer__share__body__footer__line1)).appendLine()
                        append(getString(R.string.contraction_timer__share__body__footer__line2)).appendLine()
                        append(getString(R.string.contraction_timer__share__body__footer__line3)).appendLine()
                        append(getString(R.string.contraction_timer__share__body__footer__line4)).appendLine()
                    }
                    // The share sheet opens first; both tracking calls follow only after it was
                    // requested.
                    shareText(getString(R.string.contraction_timer__share__subject), body)
                    trackEvent("share_history")
                    LocalyticsTracker.tagShare("Email", "Contraction timer", "N/A", "N/A")
                }
                return true
            }

            R.id.delete -> {
                val fm = supportFragmentManager
                // A fragment transaction after the state is saved throws IllegalStateException, so
                // the dialog is skipped then, as it is once the manager is destroyed.
                if (fm.isStateSaved) return true
                if (fm.isDestroyed) return true
                // A dialog already showing under this tag blocks a second one, for example from a
                // double tap.
                if (fm.findFragmentByTag("DeleteTrackerHistoryDialogFragment") != null) return true
                ContractionDeleteDialogFragment().show(fm, "DeleteTrackerHistoryDialogFragment")
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    private companion object {
        const val INITIAL_STATE = 0
    }
}
