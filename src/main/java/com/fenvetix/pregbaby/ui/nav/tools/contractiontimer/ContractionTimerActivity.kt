/*
 * Runs the contraction timer screen: the start and stop buttons call the view model, and the view
 * model sends each new TimerState back through the EventBus callbacks. Each state redraws the
 * timer texts, the button visibility, the contraction list, the selection action mode, the stats
 * block and the options menu. Selection works in a loop: a long-click asks the view model to
 * select a row, the state that comes back opens the action mode, and closing the action mode
 * clears the selection. Dependency injection must run before the view model is built, because the
 * view model needs the injected factory.
 */
package com.fenvetix.pregbaby.ui.nav.tools.contractiontimer

import ad.ContractionListHeaderItemDecoration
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
import com.fenvetix.pregbaby.PregBabyApplication
import gd.sendEmail
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.R
import javax.inject.Inject
import kd.toSpan
import nb.ConfirmDialogFragment
import nd.EventBus
import od.DurationFormatter
import com.fenvetix.pregbaby.ui.nav.tools.contractiontimer.Contraction
import com.fenvetix.pregbaby.ui.nav.tools.contractiontimer.ContractionAdapter
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionInfoActivity
import ub.ContractionFormatter
import ub.ContractionTimerViewModel
import ub.ContractionTimerViewModelFactory
import ub.TimerState
import com.fenvetix.pregbaby.databinding.ActivityContractionTimerBinding
import unnamed.BaseActivity

@TrackPageView("Contraction Timer | Contraction Timer")
class ContractionTimerActivity : BaseActivity(), EventBus<TimerState>, ConfirmDialogFragment.Listener {


    /**
     * Nullable because it is only set in onCreate, so every use goes through ?.
     */
    private var viewModel: ContractionTimerViewModel? = null
    private lateinit var binding: ActivityContractionTimerBinding
    private var adapter: ContractionAdapter? = null

    @Inject
    lateinit var vmFactory: ContractionTimerViewModelFactory

    /**
     * Not null only while the contextual action bar is showing; renderTimerState sets it and
     * onDestroyActionMode clears it.
     */
    private var actionMode: ActionMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the ViewModelProvider call below, because reading the lateinit
        // vmFactory before injection would throw.
        PregBabyApplication.getAppComponent().inject(this)

        binding = ActivityContractionTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.startSessionButton.setOnClickListener { startSession() }
        binding.stopSessionButton.setOnClickListener { stopSession() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(ContractionListHeaderItemDecoration(this))

        // The adapter calls back into this activity through these two function references for taps
        // and long-presses.
        adapter = ContractionAdapter(this, ::onContractionClick, ::onContractionLongClick)
        binding.recyclerView.adapter = adapter

        viewModel = ViewModelProvider(this, vmFactory).get(ContractionTimerViewModel::class.java).also {
            it.observe(this, this, "ContractionTimerActivity")
        }
    }

    override fun reportScreenView() {
        super.reportScreenView()
        Analytics.trackScreen("Contraction timer", "Contraction timer", "Tools")
    }

    /**
     * Rebuilt each time renderTimerState calls invalidateOptionsMenu. Email and reset are hidden
     * when the contraction list is null or empty, while info is always shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.contraction_timer, menu)
        val contractions = viewModel?.getContractions()
        val hasContractions = !contractions.isNullOrEmpty()
        menu.findItem(R.id.email)?.isVisible = hasContractions
        menu.findItem(R.id.reset)?.isVisible = hasContractions
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info -> {
                startActivity(Intent(this, ContractionInfoActivity::class.java))
                true
            }
            R.id.email -> {
                emailContractions()
                true
            }
            R.id.reset -> {
                // Reset asks for confirmation before anything is deleted.
                ConfirmDialogFragment.show(supportFragmentManager)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing when there is no active child or its id is null. The action mode is finished
     * before deleting so that no selection outlives the rows.
     */
    override fun onSyncRequested() {
        activeChild()?.id?.let { childId ->
            actionMode?.finish()
            viewModel?.deleteAll(childId)
        }
    }


    override fun resetTimer() {
        binding.contractionTime.text = DurationFormatter.format(0L)
        binding.sessionTime.text = DurationFormatter.format(0L)
        binding.startSessionButton.visibility = View.VISIBLE
        binding.stopSessionButton.visibility = View.GONE
        actionMode?.finish()
    }

    /**
     * The playSound flag is ignored; only the state is rendered.
     */
    override fun onTimerStateChanged(data: TimerState, playSound: Boolean) {
        renderTimerState(data)
    }

    /**
     * A long-press only requests selection when no action mode is open, and returns false
     * otherwise. The action mode itself opens later, in renderTimerState, once the state reports
     * selection mode.
     */
    private fun onContractionLongClick(contraction: Contraction) : Boolean {
        if (actionMode == null) {
            viewModel?.toggleSelection(contraction)
            return true
        }
        return false
    }

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            // Clearing the selection makes the next state leave selection mode, so
            // renderTimerState does not reopen the action mode straight away.
            viewModel?.clearSelection()
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.contraction_timer_action, menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
            if (item.itemId == R.id.reset) {
                viewModel?.deleteSelected()
                actionMode?.finish()
                true
            } else false

        // Returning false means the action menu is never changed after it is created.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
    }

    private fun emailContractions() {
        val contractions = viewModel?.getContractions()
        // Guards the case where the email item is chosen but the list is empty or null.
        if (contractions.isNullOrEmpty()) return
        sendEmail(R.string.emailSubject,
            ContractionFormatter.formatForEmail(contractions, this))
        Analytics.trackEvent("Email", "Contraction timer", "N/A", "N/A")
    }

    private fun startSession() {
        viewModel?.start()
    }

    private fun stopSession() {
        viewModel?.stop()
    }

    private fun renderTimerState(data: TimerState) {
        // A null duration, or a null result from formatOrNull, shows zero instead.
        binding.contractionTime.text = data.contractionDuration?.let { DurationFormatter.formatOrNull(it) } ?: DurationFormatter.format(0L)

        val sb = SpannableStringBuilder().apply {
            append(getString(R.string.sessionLabel)).append(' ')
            val span = Typeface.MONOSPACE.toSpan()
            // The monospace span covers only the duration text. For example, with a 7-character
            // label, start is 8, after the label and the space.
            val start = length
            append(data.sessionDuration?.let { DurationFormatter.formatOrNull(it) } ?: DurationFormatter.format(0L))
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let { SpannedString(it) }

        binding.sessionTime.text = sb

        // These two checks always show exactly one button: start while no contraction is running,
        // stop while one is.
        binding.startSessionButton.visibility = if (data.contractionDuration == null) View.VISIBLE else View.GONE
        binding.stopSessionButton.visibility = if (data.contractionDuration != null) View.VISIBLE else View.GONE

        adapter?.let {
            // The row count is read before submit, so the callback compares the old row count with
            // the new size.
            val oldCount = it.itemCount
            it.submit(data) {
                // Didn't add / delete a row then probably a selection change.  Never
                // scroll to top in that case.
                if (oldCount != data.contractions.size) {
                    binding.recyclerView.C1(0)
                }
            }
        }

        // The action mode is only started when none is open, and its title is updated on each
        // state.
        if (data.isSelectionMode) {
            if (actionMode == null) {
                actionMode = startSupportActionMode(actionModeCallback)
            }
            actionMode?.setTitle(data.selectionTitle)
        } else {
            actionMode?.finish()
        }

        ContractionFormatter.formatStats(data.contractions, this).let { gridText ->
            binding.statsText.text = gridText
            // The stats block is hidden whenever the formatter returns empty text.
            binding.stats.visibility = if (gridText.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // Refreshes the menu so that email and reset follow whether any contractions exist.
        invalidateOptionsMenu()
    }

    private fun onContractionClick(contraction: Contraction) {
        // A tap only toggles selection while the action mode is open; otherwise it does nothing.
        if (actionMode != null) {
           viewModel?.toggleSelection(contraction)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context) =
            if (context.resources.getBoolean(R.bool.contractionTimerAvailable)) {
                Intent(context, ContractionTimerActivity::class.java)
            } else {
                null
            }
    }
}
