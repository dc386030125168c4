/*
 * Lets the user create or edit a calendar appointment: a title picked from or typed over a list of
 * appointment types, an optional note and a date and time. An Appointment passed in the intent is
 * read lazily on first use and then decides two things: what onCreate pre-fills, and whether
 * refreshLabel copies that record or builds a new one. refreshLabel hands the record to
 * AppointmentViewModel.saveEntry. Once viewModel.observe has been called in onCreate, states from
 * the view model reach render, which locks the inputs while loading. The AppointmentSaved event
 * reaches handleEvent, which returns the saved appointment to the caller and closes the screen.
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
import android.widget.AutoCompleteTextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch
import java.util.UUID
import unnamed.AddAppointmentBinding
import unnamed.Appointment
import unnamed.AppointmentSaved
import unnamed.AppointmentTypeAdapter
import unnamed.AppointmentUiState
import unnamed.AppointmentViewModel
import unnamed.BabyProfileUtils
import unnamed.MiscHelpers
import unnamed.ComplianceHelper
import unnamed.SnowplowHelper
import unnamed.EventEditActivity
import unnamed.Logger
import unnamed.BabyNameDetailsView
import unnamed.SyncStatus
import unnamed.AppHelpers3
import unnamed.ParamFactory
import unnamed.UserSession

class AddAppointmentActivity : EventEditActivity<AddAppointmentBinding>(),
    BabyNameDetailsView<AppointmentUiState, AppointmentSaved> {

    /**
     * Set from each rendered state's isLoading flag, so it is true while a save is in progress.
     */
    var isBusy = false

    /**
     * Evaluated once, on first access. API 33 and later use the typed getParcelable, older
     * versions the untyped one. Any failure is logged and gives null, so an unreadable extra is
     * treated the same as a new appointment.
     */
    private val eventLazy = lazy {
        val extras = intent?.extras ?: return@lazy null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRA.event", Appointment::class.java)
            } else {
                extras.getParcelable<Appointment>("EXTRA.event")
            }
        } catch (e: Throwable) {
            Logger.e("BundleUtils", e) { "Unable to read parcelable from bundle" }
            null
        }
    }
    /**
     * Passed to trackCalendarEntry only after a successful save.
     */
    private val tacticLazy = lazy { intent?.getStringExtra("EXTRA.tactic") }
    /**
     * Used only as the last value of the analytics context in resetTheme; onCreate reads the same
     * extra directly.
     */
    private val preselectedTypeLazy = lazy { intent?.getStringExtra("EXTRA.preselectedType") }

    private val viewModel: AppointmentViewModel by viewModels { AppointmentViewModel.Factory }

    override fun render(state: AppointmentUiState, isInitial: Boolean) {
        // States can still arrive after handleEvent has called finish(), so view updates are
        // skipped then.
        if (isFinishing) {
            return
        }
        val isLoading = state.isLoading
        isBusy = isLoading
        binding.dateInputs.dateLayout.isEnabled = !isLoading
        binding.dateInputs.timeLayout.isEnabled = !isLoading
        binding.titleLayout.isEnabled = !isLoading
        binding.notesInput.isEnabled = !isLoading
        // Saving needs both an idle state and a non-empty title; an empty title keeps the button
        // disabled even after loading ends.
        binding.saveBtn.isEnabled = !isLoading && AppHelpers3.getTextOrNull(binding.titleLayout).isNullOrEmpty().not()
        AppHelpers3.setButtonIconVisible(binding.saveBtn, isLoading)
    }

    /**
     * Records the screen view with both trackers; a missing preselected type is sent as an empty
     * string.
     */
    override fun resetTheme() {
        val preselectedType = preselectedTypeLazy.value
        LocalyticsTracker.tagScreenViewed("Add appointment", "", "Calendar Tool")
        SnowplowManager.trackScreenView(
            this, "calendar_entry", "tool", null,
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                SnowplowHelper.buildSnowplowContext(this, "calendar", "", "create", "add_appointment", "", "", preselectedType.orEmpty())
            )
        )
    }

    override fun bindingInflater(): (LayoutInflater) -> AddAppointmentBinding = AddAppointmentBinding::inflate

    /**
     * Builds the appointment from the current inputs and starts the save.
     */
    override fun refreshLabel() {

        // dismiss the type suggestions
        (binding.titleLayout.editText as? AutoCompleteTextView)?.dismissDropDown()

        // Without a signed-in user or an active child, nothing is saved and the user gets no
        // feedback.
        val user = UserSession.currentUser() ?: return
        val androidId = BabyProfileUtils.getActiveChild(user)?.childId ?: return
        val targetTimestamp = MiscHelpers.localToUtc(targetDate)
        // The title is trimmed before the check below, so a title of only spaces also stops the
        // save here.
        val title = binding.titleLayout.editText?.text?.toString()?.trim() ?: return
        if (title.isEmpty()) {
            return // nothing to save yet
        }
        val notes = binding.notesInput.editText?.text?.toString()?.trim().orEmpty()
        val now = System.currentTimeMillis()
        // When editing, copy keeps the id, uid, dateCreated, userId, childId and syncStatus and
        // replaces only the date, dateModified, type and note. A new entry gets id 0, a random
        // UUID, SyncStatus.New and the same now for created and modified; for example, with now =
        // 1000 both timestamps are 1000.
        val souvenir = eventLazy.value
            ?.copy(targetDateUtc = targetTimestamp, dateModified = now, appointmentType = title, appointmentNote = notes)
            ?: Appointment(
                userId = user.globalId,
                childId = androidId.toString(),
                id = 0,
                uid = UUID.randomUUID().toString(),
                targetDateUtc = targetTimestamp,
                dateCreated = now,
                dateModified = now,
                syncStatus = SyncStatus.New,
                appointmentType = title,
                appointmentNote = notes,
            )
        // The outcome is delivered through the observed view model, to handleEvent or the state
        // callbacks, not here.
        viewModel.viewModelScope.launch { viewModel.saveEntry(souvenir) }
    }

    /**
     * Sends the saved appointment back under the same "EXTRA.event" key the screen accepts as
     * input, then finishes so the caller receives RESULT_OK.
     */
    override fun handleEvent(event: AppointmentSaved): Boolean {
        val savedEvent = event.event
        AppHelpers3.trackCalendarEntry(this, savedEvent, tacticLazy.value)
        val intent = Intent()
        intent.putExtra("EXTRA.event", savedEvent)
        setResult(Activity.RESULT_OK, intent)
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // pre-fill text values
        savedInstanceState ?: run {
            // Runs only on first creation; on recreation the fields keep their restored text
            // instead of being reset from the extras. An existing appointment's values take
            // priority over the preselected extras.
            binding.titleLayout.editText?.setText(eventLazy.value?.appointmentType ?: intent?.getStringExtra("EXTRA.preselectedType"))
            binding.notesInput.editText?.setText(eventLazy.value?.appointmentNote ?: intent?.getStringExtra("EXTRA.preselectedNote"))
        }

        // configure appointment types adapter
        val allItems = resources.getStringArray(R.array.appointment_types)
        val allItemsCopy = ArrayList(allItems.toList())
        val adapter = AppointmentTypeAdapter(this, allItems, allItemsCopy)
        (binding.titleLayout.editText as? AutoCompleteTextView)?.let { ac ->
            ac.setAdapter(adapter)
            ac.threshold = 0
            // show full list whenever it gets focus
            ac.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ac.showDropDown()
                }
            }
            // The focus listener fires only when focus arrives, so this click listener lets a tap
            // on an already focused field reopen the list.
            ac.setOnClickListener {
                ac.showDropDown()
            }
            // Every text change is forwarded to onInputChanged.
            ac.doAfterTextChanged { onInputChanged(it) }
        }

        // configure links in compliance text
        binding.complianceText.movementMethod = LinkMovementMethod.getInstance()
        binding.complianceText.text = ComplianceHelper.buildComplianceText(this, null)

        // Called after the title is pre-filled, so the title already holds its text when render
        // checks it to enable the save button.
        viewModel.observe(this, this, "AddAppointment.Vm")
    }
}
