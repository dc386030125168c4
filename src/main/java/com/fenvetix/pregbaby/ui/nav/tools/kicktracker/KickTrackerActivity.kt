/*
 * Runs a kick-counting screen with a panel for the running session (kick count, progress, start
 * time), Start and Stop buttons, and a list of past sessions. All state lives in the view model,
 * and this activity only forwards clicks to it and renders what it sends back through the
 * ErrorHandler callbacks. onData delivers the session list and the selection state, and onEvent
 * delivers the running session or a completion signal. Selection mode comes from the data, so
 * onData opens or closes a contextual action mode, and closing that mode clears the selection. The
 * delete-all action waits for a confirmation dialog, and a finished session opens a result screen
 * whose result can close this activity.
 */
package com.fenvetix.pregbaby.ui.nav.tools.kicktracker

import ads.AdConfig
import ads.AdRequestBuilder
import analytics.AnalyticsEvents
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.BaseActivity
import com.fenvetix.pregbaby.AppSession
import com.fenvetix.pregbaby.databinding.ActivityKickTrackerBinding
import dates.DateFormatter
import decoration.SpacingDecoration
import unnamed.AppComponentHolder
import dialog.ConfirmDialogFragment
import javax.inject.Inject
import kick.KickTrackerAdapter
import kick.SessionDescriptions
import kick.SessionsData
import locale.LocaleChecker
import locale.TimeFormatter
import com.fenvetix.pregbaby.ui.nav.tools.kicktracker.KickTrackerSession
import com.fenvetix.analytics.PageTracker
import com.fenvetix.pregbaby.R
import screen.ScreenName
import share.ShareHelper
import viewstate.ErrorHandler

@ScreenName("Kick Tracker | Kick Tracker")
class KickTrackerActivity :
    BaseActivity(),
    ConfirmDialogFragment.ConfirmDialogListener,
    ErrorHandler.ErrorListener<SessionsData, KickTrackerEvent> {
    companion object {
        /**
         * Read in onEvent when the completion screen is launched; an absent extra counts as false.
         */
        private const val EXTRA_FROM_APP_CALENDAR = "EXTRA.from_app_calendar"
        /**
         * Matched in handleActivityResult; any other request code is passed to the superclass.
         */
        private const val REQ_SESSION_COMPLETED = 1

        // Returns null when the kick tracker is disabled for this build
        @JvmStatic
        fun newIntent(context: Context, fromAppCalendar: Boolean): Intent? =
            if (context.resources.getBoolean(R.bool.feature_flag__tools__kick_tracker)) {
                Intent(context, KickTrackerActivity::class.java)
                    .apply { putExtra(EXTRA_FROM_APP_CALENDAR, fromAppCalendar) }
            } else {
                null
            }
    }

    /**
     * Assigned in onCreate before the view model is observed, so data and event callbacks always
     * find it set.
     */
    private lateinit var binding: ActivityKickTrackerBinding

    /**
     * Filled by the inject call in onCreate, which must run before ViewModelProvider reads it, or
     * the lateinit read throws.
     */
    @Inject
    lateinit var vmFactory: KickTrackerViewModel.Factory

    /**
     * Set at the end of onCreate; safe calls make a click that arrives earlier a no-op.
     */
    private var viewModel: KickTrackerViewModel? = null
    /**
     * Non-null exactly while the contextual bar is shown, and click routing depends on it.
     */
    private var actionMode: ActionMode? = null
    private var adapter: KickTrackerAdapter? = null
    /**
     * Last list from onData. It stays null until the first delivery and is treated as empty by
     * share and the options menu.
     */
    private var sessions: List<KickTrackerSession>? = null
    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        // The let turns the inflate result into true, which allows the mode to open.
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = mode.menuInflater
            .inflate(R.menu.kick_tracker_menu_contextual, menu).let { true }

        // Returns false because the menu never changes after creation.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = when (item.itemId) {
            R.id.delete -> {
                // deleteSelected is called before finish, because finishing runs
                // onDestroyActionMode, which calls clearSelection.
                viewModel?.deleteSelected()
                actionMode?.finish()
                true
            }

            else -> false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs however the mode ends, including the bar's own close button, so both the field
            // and the view-model selection are reset.
            actionMode = null
            viewModel?.clearSelection()
        }
    }

    /**
     * A tap changes selection only while the contextual mode is open; otherwise it is ignored
     * here.
     */
    private fun onKickTrackerSessionClick(session: KickTrackerSession) {
        if (actionMode != null) {
            viewModel?.toggleSelection(session)
        }
    }

    /**
     * A long press outside selection mode toggles this session, and the action mode appears only
     * when a later onData reports selection mode. Inside the mode it returns false and leaves the
     * event unconsumed.
     */
    private fun onKickTrackerSessionLongClick(session: KickTrackerSession): Boolean {
        if (actionMode == null) {
            viewModel?.toggleSelection(session)
            return true
        }
        return false
    }

    /**
     * Null means idle: zero kicks, Start visible, time GONE, Stop disabled. For a session with
     * kickCount 4, the progress level and count become 4, Start turns INVISIBLE (keeping its
     * space) and the time shows.
     */
    private fun showSession(session: KickTrackerSession?) {
        val kicks = session?.kickCount ?: 0
        val startDate = session?.let { DateFormatter.formatTime(it.startDate) }
        binding.start.visibility =
            if (session != null) View.INVISIBLE else View.VISIBLE
        binding.time.visibility =
            if (session != null) View.VISIBLE else View.GONE
        binding.stop.isEnabled = session != null
        binding.progress.setLevel(kicks)
        binding.count.text = kicks.toString()
        binding.time.text = startDate
    }

    private fun shareSessions() {
        // Covers both no data yet and an empty list; the analytics event is logged only when a
        // share is actually started.
        if (!sessions.isNullOrEmpty()) {
            ShareHelper.shareText(
                this,
                R.string.kickTrackerShareSubject,
                formatSessions(sessions!!)
            )
            AnalyticsEvents.logEvent(
                "Email",
                "Kick tracker",
                "N/A",
                "N/A"
            )
        }
    }

    /**
     * Each session becomes one kickTrackerShareSession block with five arguments, and the blocks
     * are joined with no separator. Two sessions therefore yield two blocks back to back, placed
     * into the body string ahead of the footer.
     */
    private fun formatSessions(sessions: List<KickTrackerSession>): String = getString(
        R.string.kickTrackerShareBody,
        sessions.joinToString(separator = "",
            transform = { session: KickTrackerSession ->
                val startTime = TimeFormatter.format(session.startDate)
                val startDate = DateFormatter.formatDate(session.startDate)
                val kicks = session.kickCount.toString()
                val duration = if (LocaleChecker.is24HourFormat(this)) {
                    SessionDescriptions.timeRange24Hour(session, applicationContext)
                } else {
                    SessionDescriptions.timeRange12Hour(session, applicationContext)
                }
                // Ten or more kicks count as a reached goal
                val outcome = getString(
                    if (session.kickCount >= 10) R.string.kickTrackerGoalReached else R.string.kickTrackerGoalNotReached
                )
                getString(R.string.kickTrackerShareSession, startTime, startDate, kicks, duration, outcome)
            }),
        getString(R.string.kickTrackerShareFooter)
    )

    override fun onReset() {
        // Clears the panel to idle and closes any open selection mode.
        showSession(null)
        actionMode?.finish()
    }

    override fun onConfirmed() {
        // Without a current member, confirming does nothing, and an open action mode stays open.
        val member = AppSession.currentMember()
        if (member != null) {
            val memberId = member.id
            actionMode?.finish()
            viewModel?.deleteAll(memberId)
        }
    }

    override fun onEvent(event: KickTrackerEvent): Boolean {
        when (event) {
            is KickTrackerEvent.SessionEvent -> {
                showSession(event.session)
            }

            is KickTrackerEvent.SessionCompletedEvent -> {
                val goalReached = event.goalReached
                // Covers both a null intent and a missing extra by falling back to false.
                val fromCalendar = intent?.getBooleanExtra(EXTRA_FROM_APP_CALENDAR, false) ?: false
                startForResult(KickTrackerSessionCompletedActivity.createIntent(
                    this,
                    goalReached,
                    fromCalendar
                ),
                    REQ_SESSION_COMPLETED
                )
            }
        }
        // Every event is reported as handled.
        return true
    }

    override fun onData(data: SessionsData, isInitial: Boolean) {
        sessions = data.sessions
        // Captured before submit so the completion callback can compare counts. Going from 3 to 4
        // sessions triggers H1(0), while a selection toggle that keeps the count does not.
        val itemsBefore = adapter?.itemCount ?: 0
        adapter?.submit(data) {
            if (itemsBefore != data.sessions.size) {
                binding.sessionList.H1(0)
            }
        }
        // Re-runs onCreateOptionsMenu so share and delete follow the new list.
        invalidateOptionsMenu()
        if (data.isSelectionMode) {
            // The mode starts only once, and later deliveries just update its title.
            if (actionMode == null) {
                actionMode = startSupportActionMode(actionModeCallback)
            }
            actionMode?.setTitle(data.selectionTitle)
        } else {
            // Finishing also triggers clearSelection through onDestroyActionMode.
            actionMode?.finish()
        }
    }

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        if (requestCode == REQ_SESSION_COMPLETED) {
            if (resultCode == RESULT_OK) {
                // The tracker closes only on RESULT_OK and when the completion screen's data asks
                // for it.
                if (KickTrackerSessionCompletedActivity.shouldCloseKickCounter(data)) {
                    finish()
                }
            }
        } else {
            super.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun trackPageView() {
        PageTracker.track(
            this, "kick_tracker_home", "tools",
            listOf(
                AdConfig.defaultPageInfo(),
                AdRequestBuilder.build(
                    this,
                    "tools",
                    "",
                    AdConfig.contentId(),
                    "kick_tracker_home",
                    "",
                    "",
                    "",
                    ""
                )
            )
        )
        AnalyticsEvents.logScreenView(
            "Kick tracker",
            "Kick tracker",
            "Tools"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.component().inject(this)
        // Content draws edge to edge, and the false flag requests light status-bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false
        binding = ActivityKickTrackerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = resources.getString(R.string.kickTrackerTitle)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The member id is read when the button is pressed, not when the screen is created.
        binding.start.setOnClickListener { viewModel?.startSession(AppSession.currentMemberId()) }
        binding.disclaimer.visibility =
            if (resources.getBoolean(R.bool.showKickTrackerDisclaimer)) View.VISIBLE else View.GONE
        binding.stop.setOnClickListener { viewModel?.stopSession() }
        binding.sessionList.layoutManager = LinearLayoutManager(this)
        binding.sessionList.j(
            SpacingDecoration(this)
        )
        adapter = KickTrackerAdapter(
            this,
            ::onKickTrackerSessionClick,
            ::onKickTrackerSessionLongClick
        )
        binding.sessionList.adapter = adapter
        // Shows the idle panel until the view model reports a session.
        showSession(null)
        viewModel = ViewModelProvider(
            this,
            vmFactory
        )
            .get(KickTrackerViewModel::class.java)
        // Observing comes last, so the adapter, binding and panel are ready when the first data or
        // event arrives.
        viewModel?.observe(this, this, "KickTrackerActivity")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.kick_tracker_menu, menu)
        // Built from the cached list, and onData invalidates the menu so this runs again on each
        // delivery.
        val hasSessions = !sessions.isNullOrEmpty()
        menu.findItem(R.id.share)?.isVisible = hasSessions
        menu.findItem(R.id.delete)?.setVisible(hasSessions)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.info -> {
            KickTrackerInfoActivity.start(this)
            true
        }

        R.id.share -> {
            shareSessions()
            true
        }

        R.id.delete -> {
            // Only asks for confirmation; the deletion happens in onConfirmed.
            ConfirmDialogFragment.show(supportFragmentManager)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }
}
