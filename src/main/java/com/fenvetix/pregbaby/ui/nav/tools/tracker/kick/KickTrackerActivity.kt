/*
 * Runs the kick counter screen. It builds and checks its views, sets up insets and bar appearance,
 * and fills one list through a MultiTypeAdapter whose eight click callbacks all point at private
 * handlers in this activity. Those handlers forward to KickTrackerViewModel, mostly inside
 * lifecycleScope coroutines, and the view model's updates come back through render. render passes
 * each KickTrackerData to the adapter and caches its sessions, which the options menu reads to
 * decide whether sharing is shown. The toolbar menu opens settings, an info screen, a share sheet
 * or a delete dialog.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick

import unnamed.UserSession
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

import unnamed.KickSession
import unnamed.LoyaltyNavigator
import unnamed.formatSession
import com.fenvetix.abtests.entity.LoyaltyCharmType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.info.KickTrackerInfoActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout

import unnamed.EdgeToEdgeHelper
import unnamed.LocalyticsTracker
import unnamed.ParamFactory
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.AppComponentHolder
import unnamed.BaseActivity
import unnamed.ContractionDeleteDialogFragment
import unnamed.DimensionUtils
import unnamed.ErrorReporter
import unnamed.HomeScreenIntents
import com.fenvetix.analytics.TrackPageView
import unnamed.KickTrackerData
import unnamed.KickTrackerViewModel
import unnamed.LegacyInsetsController
import unnamed.MultiTypeAdapter
import unnamed.NotificationType
import unnamed.AppUtils5
import unnamed.ScreenLayoutBinding
import unnamed.SnowplowManager
import unnamed.SoftKeyboardController
import unnamed.SpacingItemDecoration
import unnamed.StateObserver
import unnamed.ViewBindingUtils
import unnamed.ViewCompatInsets
import unnamed.PagingListener
import unnamed.shareText

/**
 * The annotation names the page for analytics. The class is also the StateObserver that receives
 * the view model's KickTrackerData.
 */
@TrackPageView("Kick Tracker | Kick Tracker")
class KickTrackerActivity : BaseActivity(), StateObserver<KickTrackerData> {
    lateinit var binding: ScreenLayoutBinding
    /**
     * Null until onCreate builds the list, so render and clearAdapterData do nothing before then.
     */
    private var adapter: MultiTypeAdapter? = null
    /**
     * The latest sessions from render, read only by onCreateOptionsMenu. While it is null or
     * empty, the share item stays hidden.
     */
    private var sessions: List<KickSession>? = null

    /**
     * The factory comes from the app component, so the view model receives its dependencies from
     * there and not from this activity.
     */
    val viewModel by viewModels<KickTrackerViewModel> { AppComponentHolder.appComponent.createKickTrackerViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on before super.onCreate and before any content view is set.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        AppComponentHolder.appComponent.injectActivityFields(this)

        val view = layoutInflater.inflate(R.layout.activity_kick_tracker, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.appBar
        if (ViewBindingUtils.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            missingId = R.id.content
            val content = ViewBindingUtils.findChildViewById<RecyclerView>(view, R.id.content)
            if (content != null) {
                missingId = R.id.header
                val header = ViewBindingUtils.findChildViewById<FrameLayout>(view, R.id.header)
                if (header != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindingUtils.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        // Only reached once all four views exist; the root is cast to
                        // CoordinatorLayout.
                        binding = ScreenLayoutBinding(view as CoordinatorLayout, content, header, toolbar)
                        setContentView(binding.root)

                        val activityWindow = window
                        val keyboardController = SoftKeyboardController(binding.root)
                        // The controller is picked by API level: 35 and up gets
                        // Api35InsetsController, 30 to 34 gets Api30InsetsController, and older
                        // versions get LegacyInsetsController. On API 33, for example,
                        // Api30InsetsController sets the light-bar flag from the is_light_mode
                        // resource.
                        val sdkInt = Build.VERSION.SDK_INT
                        (if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) Api35InsetsController(activityWindow, keyboardController)
                        else if (sdkInt >= Build.VERSION_CODES.R) Api30InsetsController(activityWindow, keyboardController)
                        else LegacyInsetsController(activityWindow, keyboardController))
                            .setAppearanceLightBars(resources.getBoolean(R.bool.is_light_mode))

                        // The system-bar insets become padding on the left, top and right only;
                        // the bottom inset is not applied as padding. The insets are returned
                        // unchanged.
                        ViewCompatInsets.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            binding.root.updatePadding(
                                left = systemBars.left,
                                top = systemBars.top,
                                right = systemBars.right
                            )
                            insets
                        }

                        // The title string is put on the toolbar before it becomes the support
                        // action bar. The action bar's own title display is then turned off, and
                        // the up arrow is turned on.
                        binding.toolbar.title = resources.getString(R.string.kick_tracker__title)
                        setSupportActionBar(binding.toolbar)
                        supportActionBar?.setDisplayShowTitleEnabled(false)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)

                        binding.recyclerView.apply {
                            addItemDecoration(PagingListener(context))
                            // Every spacing argument is zero except one slot, which gets 104 dp
                            // converted to pixels for this activity's display.
                            addItemDecoration(
                                SpacingItemDecoration(
                                    0, 0,
                                    0, 0,
                                    0, 0,
                                    0, 0,
                                    DimensionUtils.dpToPx(104, this@KickTrackerActivity), 0,
                                    0, null,
                                    null
                                )
                            )
                            // Inside apply, this assignment sets the RecyclerView's adapter. The
                            // also block then stores the same instance in the activity's field,
                            // which render and clearAdapterData use.
                            adapter = MultiTypeAdapter(
                                context = this@KickTrackerActivity,
                                onClickLoyalty = this@KickTrackerActivity::onClickLoyaltyProgramIndicator,
                                onClickStart = this@KickTrackerActivity::onClickStartSession,
                                onClickStop = this@KickTrackerActivity::onClickStopSession,
                                onClickRecord = this@KickTrackerActivity::onClickRecordKick,
                                onClickUndo = this@KickTrackerActivity::onClickUndoKick,
                                onClickDelete = this@KickTrackerActivity::onDeleteSession,
                                onClickDismiss = this@KickTrackerActivity::onDismissReminderTip,
                                onClickReminder = this@KickTrackerActivity::onClickScheduleReminder,
                            ).also { this@KickTrackerActivity.adapter = it }
                        }

                        // From here render receives state with this activity as its lifecycle
                        // owner. The return skips the error call below.
                        viewModel.observe(this, this, "KickTracker.Vm")
                        return
                    }
                }
            }
        }
        // Reached only when one of the four view lookups above comes back null.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    /**
     * Despite its name, this method only records a screen view with two trackers. The Snowplow
     * event carries the current user's context and a home-screen parameter.
     */
    override fun resetTheme() {
        SnowplowManager.trackScreenView(
            this,
            "kick_tracker_home",
            "tools",
            null,
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                HomeScreenIntents.analyticsParam(this)
            ),
        )
        LocalyticsTracker.tagScreenViewed(
            "Kick tracker",
            "Kick tracker",
            "Tools"
        )
    }

    override fun render(state: KickTrackerData, isInitial: Boolean) {
        val data = state
        // The callback invalidates item decorations after the adapter has taken the new data, so
        // spacing is worked out again for the new items.
        adapter?.submitSource(data) { binding.recyclerView.invalidateItemDecorations() }
        sessions = data.sessions
        // This makes onCreateOptionsMenu run again, so the share item follows the sessions just
        // cached.
        invalidateOptionsMenu()
    }

    fun clearAdapterData() {
        // Passing null clears the list, and no decoration refresh is requested.
        adapter?.submitSource(null, null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.kick_tracker_menu, menu)
        // Shown only when at least one session was cached; before the first render it stays
        // hidden.
        menu.findItem(R.id.share)?.isVisible = !sessions.isNullOrEmpty()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.notifications -> {
                HomeScreenIntents.trackIconClick(this, "notification_bell", "kick_counter")
                startActivity(Intent(this, SettingsActivity::class.java).apply {
                    putExtra("EXTRA.action", "ACTION.show_notification_reminders")
                })
            }

            R.id.info -> {
                startActivity(Intent(this, KickTrackerInfoActivity::class.java))
            }

            R.id.share -> {
                val data = viewModel.currentData()
                // Reads the view model's current data instead of the cached list, and shares
                // nothing when that data is null or has no sessions.
                if (data != null && !data.sessions.isNullOrEmpty()) {
                    shareKickTrackerData(this, data)
                }
            }

            R.id.delete -> {
                val deleteDialogTag = "DeleteTrackerHistoryDialogFragment"
                supportFragmentManager.run {
                    // The dialog is not shown after the state has been saved, since a fragment
                    // commit then throws IllegalStateException. It is also not shown after the
                    // manager is destroyed, or when a dialog with this tag already exists, so a
                    // double tap opens only one.
                    if (!isStateSaved && !isDestroyed && findFragmentByTag(deleteDialogTag) == null) {
                        ContractionDeleteDialogFragment().show(this, deleteDialogTag)
                    }
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    private fun shareKickTrackerData(context: Context, data: KickTrackerData) {
        // Sessions are joined with an empty separator, so any gap between entries has to come from
        // each formatted string. The joined text and the read-more string fill the summary
        // template's two placeholders.
        val body = context.getString(
            R.string.kick_tracker__share__body__summary,
            data.sessions.joinToString(separator = "") { it.formatSession(context) },
            context.getString(R.string.kick_tracker__share__body__summary__read_more)
        )

        context.shareText(
            context.getString(R.string.kick_tracker__share__subject),
            body
        )
        // The share is always tagged as "Email", whatever target the user picks in the share
        // sheet.
        LocalyticsTracker.tagShare(
            "Email",
            "Kick tracker",
            "N/A",
            "N/A"
        )
    }

    override fun onResume() {
        super.onResume()
        // Worked out again on each resume, so the value follows the prefs as they stand on return,
        // for example after the settings screen opened from the bell.
        viewModel.trackerState.value =
            viewModel.run { AppUtils5.shouldShowNotification(NotificationType.KickTracker, context, prefs) }
    }

    /** The loyalty indicator of the header: opens the loyalty program, as the daily reads' indicator does. */
    private fun onClickLoyaltyProgramIndicator(loyaltyCharmType: LoyaltyCharmType, isOptedIn: Boolean) {
        LoyaltyNavigator.open(this, loyaltyCharmType, isOptedIn)
    }

    /** Starts a session for the current child with no kicks counted yet. */
    private fun onClickStartSession() {
        lifecycleScope.launch { viewModel.recordKicks(0) }
    }

    /** Ends the running session, which goes to the history. */
    private fun onClickStopSession() {
        lifecycleScope.launch { viewModel.stopSession() }
    }

    /** Counts one more kick in the running session (a session starts with the first kick). */
    private fun onClickRecordKick() {
        // The count is read on the click, before the coroutine starts. With 3 kicks it records 4;
        // with no active session it records 1.
        val kicks = viewModel.activeSession?.kicks ?: 0
        lifecycleScope.launch { viewModel.recordKicks(kicks + 1) }
    }

    /** Takes back the last kick of the running session. */
    private fun onClickUndoKick() {
        // Does nothing without an active session or at zero kicks, so the count never goes below
        // 0. With 2 kicks it records 1.
        val kicks = viewModel.activeSession?.kicks ?: return
        if (kicks <= 0) return
        lifecycleScope.launch { viewModel.recordKicks(kicks - 1) }
    }

    /** Removes [session] from the history. */
    private fun onDeleteSession(session: KickSession) {
        lifecycleScope.launch { viewModel.deleteSession(session) }
    }

    /** Hides the reminder tip. */
    private fun onDismissReminderTip() {
        viewModel.dismissReminderTip()
    }

    /** The reminder tip's action: the notification reminders of the settings, as the bell opens them. */
    private fun onClickScheduleReminder() {
        startActivity(Intent(this, SettingsActivity::class.java).apply {
            putExtra("EXTRA.action", "ACTION.show_notification_reminders")
        })
    }

    companion object {
        private const val NO_SELECTION = 0

        /** The kick tracker's intent; null when the kick tracker is disabled for this build. */
        @JvmStatic
        fun createIntent(context: Context): Intent? =
            if (context.resources.getBoolean(R.bool.feature_flag__tools__kick_tracker)) {
                // Callers get null when the feature_flag__tools__kick_tracker boolean resource is
                // false, and must handle that before starting the activity.
                Intent(context, KickTrackerActivity::class.java)
            } else {
                null
            }
    }

}
