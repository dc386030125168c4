/*
 * Lets the user add or edit a free-text calendar note with a date and time. An existing Note may
 * come in the intent; if it does, it pre-fills the field and refreshLabel saves a modified copy of
 * it. Otherwise TrackingViewModel.logEvent creates the note from the timestamp and the text.
 * States from the view model arrive in render and the NoteSaved event in handleEvent once observe
 * has run in onCreate.
 */
package com.fenvetix.pregbaby.ui.nav.appcalendar

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.AddNoteBinding
import unnamed.MiscHelpers
import unnamed.ComplianceHelper
import unnamed.EventEditActivity
import unnamed.Logger
import unnamed.Note
import unnamed.NoteSaved
import unnamed.NotesUiData
import unnamed.BabyNameDetailsView
import unnamed.AppHelpers3
import unnamed.TrackingViewModel
import unnamed.saveEvent

class AddNoteActivity : EventEditActivity<AddNoteBinding>(), BabyNameDetailsView<NotesUiData, NoteSaved> {

    /**
     * Read once, on first access. A failure to read the parcelable is logged and treated as no
     * existing note, which sends refreshLabel down the new-note path.
     */
    private val eventLazy = lazy {
        val extras = intent?.extras ?: return@lazy null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRA.event", Note::class.java)
            } else {
                extras.getParcelable<Note>("EXTRA.event")
            }
        } catch (e: Throwable) {
            Logger.e("BundleUtils", e) { "Unable to read parcelable from bundle" }
            null
        }
    }
    /**
     * Holds the "EXTRA.preselected_text" extra and is passed as the third argument of
     * trackCalendarEntry after a save.
     */
    private val screenNameLazy = lazy { intent?.getStringExtra("EXTRA.preselected_text") }
    /**
     * Used only by resetTheme for the add-note tracking call.
     */
    private val sourceLazy = lazy { intent?.getStringExtra("EXTRA.eventSource") }

    private val viewModel: TrackingViewModel by viewModels { TrackingViewModel.Factory }

    /**
     * The complete button is enabled only when no save is running and the note field has text.
     */
    override fun render(state: NotesUiData, isInitial: Boolean) {
        val isLoading = state.isSaveInProgress
        binding.dateInputs.dateLayout.isEnabled = !isLoading
        binding.dateInputs.timeLayout.isEnabled = !isLoading
        binding.noteInput.isEnabled = !isLoading
        binding.completeBtn.isEnabled = !isLoading && AppHelpers3.getTextOrNull(binding.noteInput).isNullOrEmpty().not()
        AppHelpers3.setButtonIconVisible(binding.completeBtn, isLoading)
    }

    override fun resetTheme() {
        AppHelpers3.trackAddNote(this, sourceLazy.value)
    }

    override fun bindingInflater(): (LayoutInflater) -> AddNoteBinding = AddNoteBinding::inflate

    /**
     * Chooses between creating a new note and updating the existing one, depending on whether a
     * Note came in the intent.
     */
    override fun refreshLabel() {
        val targetTimestamp = MiscHelpers.localToUtc(targetDate)
        // The text is trimmed here, and the method returns early only when the field or its text
        // is null.
        val noteText = binding.noteInput.editText?.text?.toString()?.trim() ?: return
        val existingEvent = eventLazy.value
        if (existingEvent == null) {
            viewModel.logEvent(targetTimestamp, noteText)
        } else {
            val now = System.currentTimeMillis()
            // The copy keeps every other field of the existing note and replaces only the date,
            // the modification time and the text.
            val event = existingEvent.copy(
                targetDateUtc = targetTimestamp,
                dateModified = now,
                text = noteText
            )
            viewModel.viewModelScope.launch { viewModel.saveEvent(event) }
        }
    }

    /**
     * Re-checks on every edit, so text with only spaces keeps the button disabled. Unlike render,
     * this check ignores the saving state.
     */
    override fun onInputChanged(editable: Editable?) {
        binding.completeBtn.isEnabled = !editable.isNullOrBlank()
    }

    /**
     * Returns the saved note under "EXTRA.event" with RESULT_OK, then closes the screen.
     */
    override fun handleEvent(event: NoteSaved): Boolean {
        val savedEvent = event.event
        AppHelpers3.trackCalendarEntry(this, savedEvent, screenNameLazy.value)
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
            // Pre-fills only on first creation. The existing note's text takes priority over the
            // preselected text extra.
            binding.noteInput.editText?.setText(eventLazy.value?.text ?: intent?.getStringExtra("EXTRA.preselected_text"))
        }

        // configure links in compliance text
        binding.complianceText.movementMethod = LinkMovementMethod.getInstance()
        binding.complianceText.text = ComplianceHelper.buildComplianceText(this, null)

        viewModel.observe(this, this, "AddNote.Vm")
    }
}
