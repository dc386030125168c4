/*
 * Runs the contraction timer screen. The start and stop buttons drive ContractionTimerViewModel,
 * and every ContractionState it emits is drawn into the timers, the contraction list, the stats
 * and the button visibility. A long press toggles a row's selection. While the state is in
 * selection mode, a support action mode offers deletion, and closing that mode clears the
 * selection. The options menu opens the info page, emails the list, or resets all data after a
 * confirmation dialog.
 */
package com.fenvetix.pregbaby.ui.nav.tools.contractions

import ads.AdConfig
import ads.AdRequestBuilder
import analytics.AnalyticsEvents
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.BaseActivity
import com.fenvetix.database.tools.contraction.model.Contraction
import com.fenvetix.pregbaby.ActiveChildProvider
import com.fenvetix.pregbaby.R
import contractiontimer.ContractionAdapter
import contractiontimer.ContractionState
import contractiontimer.formatContractions
import contractiontimer.formatStats
import databinding.ContractionTimerBinding
import decorations.SpacingDecoration
import di.AppComponent
import dialogs.ConfirmDialogFragment
import javax.inject.Inject
import observers.DataObserver
import screen.ScreenName
import sharing.share
import textstyle.TypefaceSpans
import timeformat.formatTimer
import timeformat.toTimerText
import tracking.PageTracker

@ScreenName("Contraction Timer | Contraction Timer")
class ContractionTimerActivity : BaseActivity(), ConfirmDialogFragment.Listener, DataObserver<ContractionState> {

    @Inject
    lateinit var vmFactory: ContractionTimerViewModel.Factory

    /**
     * Assigned in onCreate; stays null before that.
     */
    private var viewModel: ContractionTimerViewModel? = null
    private lateinit var binding: ContractionTimerBinding
    private var adapter: ContractionAdapter? = null
    /**
     * Non-null only while the contextual action mode is open. Clicks and long clicks check it to
     * decide whether they toggle a selection.
     */
    private var actionMode: ActionMode? = null

    override fun reportAnalytics() {
        AnalyticsEvents.trackScreen("Contraction timer", "Contraction timer", "Tools")
        PageTracker.trackPageView(this, "contraction_timer", "tools", listOf(
                AdConfig.createParams(),
                AdRequestBuilder.build(this, "tools", "", AdConfig.siteSection(), "contraction_timer", "", "", "", "")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.get().inject(this)

        binding = ContractionTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.w(true)
        supportActionBar?.s(true)

        binding.startSessionButton.setOnClickListener { onStartClick() }
        binding.stopSessionButton.setOnClickListener { onStopClick() }
        binding.list.setLayoutManager(LinearLayoutManager(this))
        binding.list.j(SpacingDecoration(this))
        adapter = ContractionAdapter(this, ::onContractionClick, ::onContractionLongClick)
        binding.list.setAdapter(adapter)

        viewModel = ViewModelProvider(this, vmFactory).get(ContractionTimerViewModel::class.java)
        // This activity is passed as the observer, so results arrive in renderData and onNoData.
        viewModel!!.observe(this, this, "ContractionTimerActivity")
    }

    override fun onNoData() {
        val now = formatTimer(0L)

        with(binding) {
            // With no data, both texts show a zero time, only Start is visible, and any open
            // action mode is handled.
            this.timer.text = now
            this.sessionStopTime.text = now
            startSessionButton.visibility = View.VISIBLE
            stopSessionButton.visibility = View.GONE
            actionMode?.c()
        }
    }

    override fun renderData(state: ContractionState, error: Boolean) {
        renderState(state)
    }

    private fun renderState(state: ContractionState) {

        with(binding) {
            timer.text = state.contractionDuration?.toTimerText() ?: formatTimer(0L)

            val startTime = SpannableStringBuilder()
            startTime.append(getString(R.string.contraction_timer_start_prefix))
            startTime.append(' ')

            // Records where the time begins, so only the digits become monospace. For a
            // 5-character prefix plus the space, the span runs from 6 to the end.
            val formattingStart = startTime.length
            val time = state.sessionDuration?.toTimerText() ?: formatTimer(0L)

            startTime.append(time)
            startTime.setSpan(TypefaceSpans.create(Typeface.MONOSPACE),
                    formattingStart,
                    startTime.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Stored as an immutable SpannedString copy of the builder.
            sessionStopTime.text = SpannedString(startTime)

            startSessionButton.visibility = if (state.contractionDuration == null) View.VISIBLE else View.GONE
            stopSessionButton.visibility = if (state.contractionDuration != null) View.VISIBLE else View.GONE

            // Read before submit, so the lambda can compare the old row count with the new
            // contraction count.
            val previousRowCount = adapter?.itemCount ?: 0

            adapter?.submit(state) {
                resetScrollIfChanged(previousRowCount, state)
            }

            if (state.isSelectionMode) {
                // The action mode starts only once. Later selection states just update its title.
                if (actionMode == null) {
                    actionMode = startSupportActionMode(actionModeCallback)
                }

                actionMode?.r(state.selectionTitle)
            } else {
                actionMode?.c()
            }

            // The stats block is hidden whenever formatStats returns empty text.
            val statsText = formatStats(state.contractions, this@ContractionTimerActivity)
            averageInterval.text = statsText
            stats.visibility = if (statsText.length > 0) View.VISIBLE else View.GONE

            // Rebuilds the menu so that the email and delete items follow the current
            // contractions.
            invalidateOptionsMenu()
        }
    }

    /**
     * Toggles a selection only when no action mode is open, and returns true to consume the press.
     * Once an action mode is open, it returns false and the press is not consumed.
     */
    private fun onContractionLongClick(contraction: Contraction): Boolean {
        return if (actionMode == null) {
            viewModel?.toggleSelection(contraction)
            true
        } else false
    }

    /**
     * The list call runs only when the row count changes. For example, 3 rows before and 4 after
     * triggers it, but 3 and 3 do not.
     */
    private fun resetScrollIfChanged(previousRowCount: Int, state: ContractionState) {
        if (previousRowCount != state.contractions.size) {
            binding.list.H1(0)
        }
    }

    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun b(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.contraction_select_menu, menu)
            return true
        }

        override fun d(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

            // Delete removes the selected rows through the view model. Any other item is left
            // unhandled.
            if (item.itemId == R.id.delete) {
                viewModel?.deleteSelected()
                actionMode?.c()
                return true
            }

            return false
        }

        // Clearing the field and the selection here lets the next long click start a new
        // selection.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            viewModel?.clearSelection()
        }
    }

    /**
     * Outside action mode, a plain tap does nothing.
     */
    private fun onContractionClick(contraction: Contraction) {
        when {
            actionMode != null -> viewModel?.toggleSelection(contraction)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.report_menu, menu)
        // hasData is true when the list is null or empty. So email and delete show only when there
        // is at least one contraction.
        val hasData = viewModel?.contractions.isNullOrEmpty()
        menu.findItem(R.id.email)?.isVisible = !hasData
        menu.findItem(R.id.delete)?.isVisible = !hasData
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.info -> true.also {
                ContractionInfoActivity.launch(this)
            }
            item.itemId == R.id.email -> true.also {
                emailContractions()
            }
            item.itemId == R.id.delete -> true.also {
                // Nothing is deleted yet; the dialog calls back into onConfirm.
                ConfirmDialogFragment.show(supportFragmentManager)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onConfirm() {
        // With no active child, the reset is skipped entirely. Otherwise the child's id selects
        // which data to reset.
        val activeChild = ActiveChildProvider.get() ?: return
        val applets = activeChild.id
        actionMode?.c()
        viewModel?.reset(applets)
    }

    private fun emailContractions() {
        // A null or empty list sends no email and logs no event.
        val contractions = viewModel?.contractions ?: return
        if (contractions.isNotEmpty()) {
            val body = formatContractions(contractions, this)
            share(R.string.contraction_timer_email_subject, body)
            AnalyticsEvents.trackEvent("Email", "Contraction timer", "N/A", "N/A")
        }
    }

    private fun onStartClick() {
        viewModel?.startSession()
    }

    private fun onStopClick() {
        viewModel?.stopSession()
    }

    companion object {
        @JvmStatic
        fun intentFor(context: Context): Intent? {
            // Returns null when the boolean resource disables the timer, so callers must handle
            // null.
            return context.resources.getBoolean(R.bool.ta_contraction_timer_enabled).let {
                if (it) Intent(context, ContractionTimerActivity::class.java) else null
            }
        }
    }
}
