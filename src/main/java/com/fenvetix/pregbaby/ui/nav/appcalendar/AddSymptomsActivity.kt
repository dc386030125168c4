/*
 * Lets the user record a calendar entry of symptoms picked from a two-column grid, with an
 * optional note and a date. SymptomsViewModel owns the selection. Taps go to viewModel.update, and
 * each new state comes back through onStateChanged, which resubmits the list and sets the complete
 * button. Loading, error and saved callbacks from the ResultListener interface drive the empty
 * view, the button and the final result. A Symptom passed in the intent pre-fills the screen on
 * first creation and is handed to the view model's save as the entry to remove, so saving an edit
 * replaces it.
 */
package com.fenvetix.pregbaby.ui.nav.appcalendar

import unnamed.LocalyticsTracker
import unnamed.SnowplowManager
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvetix.pregnancytracker.R
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.launch
import unnamed.AddSymptomsBinding
import unnamed.BabyProfileUtils
import unnamed.MiscHelpers
import unnamed.ComplianceHelper
import unnamed.SnowplowHelper
import unnamed.EventAnalytics
import unnamed.EventEditActivity
import unnamed.Logger
import unnamed.ListItemBuilderAdapter
import unnamed.ResultListener
import unnamed.Symptom
import unnamed.SymptomItem
import unnamed.SymptomItem2
import unnamed.SymptomsSaved
import unnamed.SymptomsUiData
import unnamed.SymptomsViewModel
import unnamed.AppHelpers3
import unnamed.ParamFactory
import unnamed.UserSession
import unnamed.observe
import android.widget.Toast

class AddSymptomsActivity : EventEditActivity<AddSymptomsBinding>(), ResultListener<SymptomsUiData, SymptomsSaved> {

    /**
     * Created in onCreate; until then every use of it is null-guarded and behaves as an empty
     * list.
     */
    var symptomsAdapter: ListItemBuilderAdapter? = null

    /**
     * Read once, on first access. An unreadable extra is logged and treated as no existing entry.
     */
    private val eventLazy = lazy {
        val extras = intent?.extras ?: return@lazy null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRA.event", Symptom::class.java)
            } else {
                extras.getParcelable<Symptom>("EXTRA.event")
            }
        } catch (e: Throwable) {
            Logger.e("BundleUtils", e) { "Unable to read parcelable from bundle" }
            null
        }
    }
    private val screenNameLazy = lazy { intent?.getStringExtra("EXTRA.preselected_text") }
    private val sourceLazy = lazy { intent?.getStringExtra("EXTRA.eventSource") }
    private val tacticLazy = lazy { intent?.getStringExtra("EXTRA.tactic") }

    val viewModel: SymptomsViewModel by viewModels { SymptomsViewModel.Factory }

    /**
     * Clears the grid and disables the complete button while loading. The empty view stays hidden
     * so it does not flash before any data has arrived.
     */
    override fun onLoadingStarted() {
        symptomsAdapter?.submitSource(null, null)

        binding.completeBtn.isEnabled = false

        updateEmptyState(showError = false)
    }

    /**
     * After loading, the empty view appears only if the grid is still empty.
     */
    override fun onLoadingFinished() {
        updateEmptyState(showError = true)

        binding.completeBtn.isEnabled = false
    }

    /**
     * The complete button needs at least one selected symptom and no save in progress. The empty
     * view can appear only when hasResult is false and the adapter has no items.
     */
    override fun onStateChanged(state: SymptomsUiData, hasResult: Boolean) {
        val isLoading = state.isSaveInProgress
        binding.dateInputs.dateLayout.isEnabled = !isLoading
        binding.dateInputs.timeLayout.isEnabled = !isLoading
        binding.titleLayout.isEnabled = !isLoading
        binding.completeBtn.isEnabled = !isLoading && state.symptoms.isNotEmpty()
        AppHelpers3.setButtonIconVisible(binding.completeBtn, isLoading)
        symptomsAdapter?.submitSource(state, null)

        updateEmptyState(!hasResult)
    }

    /**
     * Re-enables saving only if the adapter still reports a selection, so a failed save can be
     * retried without selecting again.
     */
    override fun onError(message: String, error: Throwable?) {
        binding.completeBtn.isEnabled = symptomsAdapter?.hasSelection() ?: false

        updateEmptyState(showError = false)

        showSnackbar(activity = this, message = message, t = error)
    }

    /**
     * Records the screen view; the event source extra, or an empty string, is the last value of
     * the analytics context.
     */
    override fun resetTheme() {
        val source = sourceLazy.value
        LocalyticsTracker.tagScreenViewed("Add symptom", "", "Calendar Tool")
        SnowplowManager.trackScreenView(
            this, "calendar_entry", "tool", null,
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                SnowplowHelper.buildSnowplowContext(this, "calendar", "", "create", "add_symptom", "", "", source.orEmpty())
            )
        )
    }

    override fun bindingInflater(): (LayoutInflater) -> AddSymptomsBinding = AddSymptomsBinding::inflate

    /**
     * Reads the inputs inside the coroutine on the activity's lifecycle scope; that scope is
     * cancelled when the activity is destroyed. The selection is not passed because the view model
     * already holds it. An edited entry goes in as a one-element removedEntries list, and a new
     * one gives an empty list.
     */
    override fun refreshLabel() {
        // Without a user or an active child, this returns without saving or feedback.
        val user = UserSession.currentUser() ?: return
        val androidId = BabyProfileUtils.getActiveChild(user)?.childId ?: return
        lifecycle.coroutineScope.launch {
            viewModel.save(
                userId = user.globalId,
                androidId = androidId.toString(),
                date = MiscHelpers.localToUtc(targetDate),
                text = binding.titleLayout.editText?.text?.toString()?.trim().orEmpty(),
                removedEntries = eventLazy.value?.let(::listOf).orEmpty()
            )
        }
    }

    // A stopped screen keeps its unconfirmed changes without storing an entry: the selection stays
    // in the view model's saved state (KEY.selectedSymptomsIds), the date in onSaveInstanceState and
    // the note in its field. Only the save button (refreshLabel) stores the entry; a save already
    // running goes on, and its result comes back through onResultSaved once the screen starts again.
    private fun saveChanges() {
    }

    /**
     * Forwards every tap to the view model; the grid is refreshed only when the resulting state
     * reaches onStateChanged.
     */
    private fun onSymptomToggle(item: SymptomItem) {
        viewModel.update(item)
    }

    // the empty view is shown only when requested and the list has no items
    fun updateEmptyState(showError: Boolean) {
        // A missing adapter counts as empty.
        val isEmpty = (symptomsAdapter?.itemCount ?: 0) <= 0

        with(binding.viewDetails) {
            visibility = if (showError && isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * Besides the saved entry, the result carries the tactic extra it was started with, so the
     * caller gets both.
     */
    override fun onResultSaved(event: SymptomsSaved): Boolean {
        val savedEvent = event.value
        AppHelpers3.trackCalendarEntry(this, savedEvent, screenNameLazy.value)
        EventAnalytics.logEvent("tap_save_event") { }
        val intent = Intent()
        intent.putExtra("EXTRA.event", savedEvent)
        intent.putExtra("EXTRA.tactic", tacticLazy.value)
        setResult(Activity.RESULT_OK, intent)
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recycler view.
        binding.symptomsRv.layoutManager = GridLayoutManager(this, 2)

        // Recycler view adapter.
        symptomsAdapter = ListItemBuilderAdapter(this, ::onSymptomToggle, 13)
        binding.symptomsRv.adapter = symptomsAdapter

        // View model initialization.
        viewModel.observe(this, this, "AddSymptoms.Vm")

        // Entry to pre-populate on the screen.
        savedInstanceState ?: run {
            val preSelectedEntry = eventLazy.value
            // An existing entry's text takes priority over the preselected text extra.
            val preSelectedText = preSelectedEntry?.text ?: intent?.getStringExtra("EXTRA.preselected_text")
            binding.titleLayout.editText?.setText(preSelectedText)

            // Symptoms come from the existing entry first and from the
            // "EXTRA.preselected_symptoms" list only when the entry has none. A read failure is
            // logged and leaves the value null.
            var preSelectedSymptoms = preSelectedEntry?.symptomItems
            if (preSelectedSymptoms == null) {
                val extras = intent?.extras
                preSelectedSymptoms = extras?.runCatching {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelableArrayList("EXTRA.preselected_symptoms", SymptomItem2::class.java)
                    } else {
                        getParcelableArrayList<SymptomItem2>("EXTRA.preselected_symptoms")
                    }
                }?.onFailure {
                    Logger.e("BundleUtils", it) { "Unable to read parcelable list from bundle" }
                }?.getOrNull()
            }
            // A non-null but empty list still writes an empty id list and applies it. For example,
            // items with ids 3 and 7 store [3, 7] under "KEY.selectedSymptomsIds" before
            // applySelection runs.
            if (preSelectedSymptoms != null) {
                val symptomsViewModel = viewModel
                val ids = preSelectedSymptoms.map { it.id }
                symptomsViewModel.savedState.set("KEY.selectedSymptomsIds", ArrayList(ids))
                symptomsViewModel.viewModelScope.launch { symptomsViewModel.applySelection(ids) }
            }
        }

        // configure links in compliance text
        binding.complianceText.movementMethod = LinkMovementMethod.getInstance()
        binding.complianceText.text = ComplianceHelper.buildComplianceText(this, null)

        with(remoteConfig) {
            // The freeform card needs both the resource flag and the remote freeForm value to be
            // true; in every other case it stays hidden and gets no click listener.
            val shouldFreeformEntryEnabled =
                resources.getBoolean(R.bool.feature_flag__app_calendar__freeform_entry)
                        && freeForm.value
            (binding.freeformEntry.card as MaterialCardView).visibility =
                if (shouldFreeformEntryEnabled) View.VISIBLE else View.GONE

            if (shouldFreeformEntryEnabled) {
                (binding.freeformEntry.card as MaterialCardView).setOnClickListener {
                    Toast.makeText(this@AddSymptomsActivity, "To-do: Open freeform entry screen", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        saveChanges()
    }
}
