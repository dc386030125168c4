/*
 * An activity that creates a new calendar note or edits an existing one and returns the saved
 * entry to its caller. The launcher builds two kinds of intent: a create intent with a selected
 * date, an optional due date, a source and preset text, or an edit intent that carries an existing
 * entry. On a fresh start the text field is filled from that entry or from the preset text. The
 * save button is enabled only while the text is not blank. saveNote turns the text into a
 * CalendarEventValue dated to the start of the selected day, sets it as the result, publishes it
 * and finishes.
 */
package com.fenvetix.pregbaby.ui.nav.myCalendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.text.method.LinkMovementMethod
import unnamed.Logger
import gd.VersionUtils
import com.fenvetix.analytics.Analytics
import j7.StringRes
import od.startOfDay
import od.toMillis
import u6.CalendarEvent
import u6.CalendarEvent.Entry.CalendarEventValue
import w7.ActivityAddNoteBinding
import xc.AppInfo
import java.util.Calendar
import java.util.UUID

class AddNoteActivity : BaseCalendarActivity<ActivityAddNoteBinding>() {

    private val screenName = "add_note"

    /**
     * Optional tag passed to publishEvent with the saved note; it is null when the launcher gave
     * none.
     */
    private val eventSource: String? by lazy {
        this@AddNoteActivity.intent?.getStringExtra(EXTRA_EVENT_SOURCE)
    }

    /**
     * Decoded once, on first use. API 33 and later use the typed getParcelable overload, older
     * releases use the deprecated one. Any failure is logged and leaves null, so the screen then
     * acts as if it were creating a new note.
     */
    private val event: CalendarEventValue? by lazy {
        val extras = this@AddNoteActivity.intent?.extras
        var parcelable: CalendarEventValue? = null
        if (extras != null) {
            try {
                parcelable = if (VersionUtils.isAtLeastTiramisu()) {
                    extras.getParcelable(EXTRA_EVENT, CalendarEventValue::class.java)
                } else {
                    extras.getParcelable<CalendarEventValue>(EXTRA_EVENT)
                }
            } catch (e: Throwable) {
                Logger.error("BundleUtils", e) { "While extracting parcelable" }
            }
        }
        parcelable
    }

    override fun getToolbarTitle(): String = getString(StringRes.add_note_title)

    override fun getBindingInflater(): (LayoutInflater) -> ActivityAddNoteBinding =
        ActivityAddNoteBinding::inflate

    override fun getScreenName() = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when the activity is recreated, so text the user typed and the system restored
        // is not overwritten.
        if (savedInstanceState == null) {
            binding.noteInputLayout.editText?.apply {
                setText(
                    event?.note ?: intent?.getStringExtra(EXTRA_PRESELECTED_TEXT))
            }
        }

        with(binding.footerText) {
            movementMethod = LinkMovementMethod.getInstance()
            text = AppInfo.buildLabel(this@AddNoteActivity)
        }
    }

    override fun onSaveClicked() {
        Analytics.trackEvent("Add note", "", "Calendar Tool")

        performSave()
    }

    override fun updateSaveButton(text: CharSequence?) {
        // Whitespace-only input such as "   " counts as blank and keeps the button disabled.
        binding.saveButton.isEnabled = !text.isNullOrBlank()
    }

    override fun saveNote() {
        // With no selected date the method returns without setting a result or finishing.
        val selectedDate = selectedDate ?: return
        // The time of day is dropped, so two notes made on the same day at different times get the
        // same date value.
        val midnight = selectedDate.startOfDay()

        // Leading and trailing spaces are removed; if there is no edit text the save is abandoned.
        val text =
            binding.noteInputLayout.editText?.text?.toString()?.trim() ?: return

        val now = System.currentTimeMillis()
        // Editing keeps the entry's id, owner and createdAt and replaces only the date, updatedAt
        // and note. A new note gets a random UUID, cycleId 0, and createdAt equal to updatedAt.
        val calendarEvent = event?.copy(
            date = midnight,
            updatedAt = now,
            note = text
        ) ?: run {
            // A missing member or child aborts the save without a result, and the activity stays
            // open.
            val memberGid = pregBabyApplication?.memberModel?.globalId ?: return
            val childId = childModel?.id?.toString() ?: return
            CalendarEventValue(
                memberGid = memberGid,
                childId = childId,
                cycleId = 0L,
                id = UUID.randomUUID().toString(),
                date = midnight,
                createdAt = now,
                updatedAt = now,
                note = text
            )
        }

        // The result uses the same key that createEditIntent uses, so the caller reads back the
        // edited or created entry.
        val result = Intent().putExtra(EXTRA_EVENT, calendarEvent)
        setResult(Activity.RESULT_OK, result)

        publishEvent(
            calendarEvent,
            eventSource
        )

        finish()
    }

    companion object Launcher {

        const val EXTRA_EVENT_SOURCE = "EXTRA.event_source"
        const val EXTRA_PRESELECTED_TEXT = "EXTRA.preselected_text"
        private const val EXTRA_EVENT = "EXTRA.event"
        private const val EXTRA_SELECTED_DATE = "EXTRA.selected_date"
        private const val EXTRA_DUE_DATE = "EXTRA.due_date"

        fun createIntent(
            context: Context,
            selectedDate: Calendar,
            dueDate: Calendar?,
            eventSource: String?,
            preSelectedText: String?
        ) = Intent(context, AddNoteActivity::class.java).apply {
            putExtra(EXTRA_SELECTED_DATE, selectedDate.timeInMillis)
            // Long.MIN_VALUE stands in for "no due date", because a Long extra cannot hold null.
            putExtra(EXTRA_DUE_DATE, dueDate?.timeInMillis ?: Long.MIN_VALUE)
            putExtra(EXTRA_EVENT_SOURCE, eventSource)
            putExtra(EXTRA_PRESELECTED_TEXT, preSelectedText)
        }

        fun createEditIntent(
            context: Context,
            event: CalendarEvent.Entry,
            dueDate: Calendar?,
            eventSource: String?
        ) = Intent(context, AddNoteActivity::class.java).apply {
            putExtra(EXTRA_EVENT, event)
            putExtra(EXTRA_EVENT_SOURCE, eventSource)
            // In edit mode the selected date comes from the entry itself rather than from the
            // caller.
            putExtra(EXTRA_SELECTED_DATE, event.date.toMillis())
            putExtra(EXTRA_DUE_DATE, dueDate?.timeInMillis ?: Long.MIN_VALUE)
        }
    }
}
