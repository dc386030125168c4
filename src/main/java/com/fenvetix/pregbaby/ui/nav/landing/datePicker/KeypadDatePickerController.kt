/*
 * Lets the user type the due date as digits in a text field. A text watcher zero-pads the month
 * and day, appends the slashes as each field fills, and keeps dateString in step with the text.
 * Validation happens only on demand: the Done key and callers use dateIsValid, which strictly
 * parses MM/dd/yyyy and checks the base class's range, and showError puts a matching message on
 * the field. initDatePicker has to run first, since the watcher it adds is what updates
 * dateString.
 */
package com.fenvetix.pregbaby.ui.nav.landing.datePicker

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.util.FirebaseUtil
import com.google.android.material.textfield.TextInputEditText
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Keypad date picker controller.
 * Leverages [android.widget.EditText] (via [com.google.android.material.textfield.TextInputEditText]).
 */
class KeypadDatePickerController(
    private val dueDateEditText: TextInputEditText,
    private val dueDateTextView: TextView,
    override val context: Context
) : DatePickerController(context) {

    /**
     * Set before every edit when the new text is shorter than the old, so the watcher leaves
     * deletions unformatted.
     */
    private var deleting = false

    override fun initDatePicker() {
        with(dueDateEditText) {
            inputType = InputType.TYPE_CLASS_NUMBER
            setOnEditorActionListener { v, actionId, _ -> handleEditorAction(v, actionId) }
            setOnFocusChangeListener { v, hasFocus -> handleFocusChange(v, hasFocus) }
        }

        addDateFormatter()
    }

    /**
     * The range is checked in dateIsValid instead.
     */
    override fun setDateRange() { /* no-op */ }

    override fun setDueDate(dueDate: Calendar) {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        // This local shadows the inherited dateString. The inherited value is updated by the text
        // watcher when setText below fires it.
        val dateString = try {
            dateFormat.format(dueDate.time)
        } catch (ignored: Throwable) { null /* If formatting fails, don't set the date */ }

        if (dateString != null) {
            dueDateEditText.setText(dateString)
        }
    }

    override fun showError() {
        dueDateEditText.requestFocus()

        if (dateString.isEmpty()) {
            dueDateEditText.error = context.getString(R.string.keypad_enter_valid_date)
        } else {
            dueDateEditText.error = context.getString(R.string.keypad_invalid_date)
        }
    }

    /**
     * Parsing is non-lenient, so a day that doesn't exist in its month fails. A parsed date
     * outside minDate..maxDate gives false, and so does a partial entry such as 12/0, which throws
     * ParseException.
     */
    override fun dateIsValid(): Boolean {
        val format = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).apply {
            isLenient = false
        }

        return try {
            val date = format.parse(dateString)
            date?.time in minDate..maxDate
        } catch (e: ParseException) {
            false
        }
    }

    private fun handleEditorAction(v: TextView, actionId: Int): Boolean {
        var actionHandled = false
        // On a valid Done this returns false, which lets the default Done handling go on. An
        // invalid date shows the error and returns true to consume the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (dateIsValid()) {
                dueDateEditText.error = null
                FirebaseUtil.sendDateCompletedEvent(context)
            } else {
                showError()
                actionHandled = true
            }
        }
        return actionHandled
    }

    private fun addDateFormatter() {
        dueDateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                deleting = after < count
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* no-op */ }

            override fun afterTextChanged(s: Editable) {
                var string = s.toString()
                // Deletions and an emptied field are stored as typed, so backspacing over a slash
                // doesn't add it back.
                if (deleting || string.isEmpty()) {
                    this@KeypadDatePickerController.dateString = string
                    return
                }

                // Count the separators entered so far to know which field is being typed
                var numSlashesInString = string.count { it == '/' }
                if (string[string.length - 1] == '/') {
                    // If this is a separator, then do nothing else
                    return
                }
                // Splits the text after its last slash. subStrFirst keeps the finished fields with
                // their slash, and string holds the field being typed.
                var subStrFirst: String? = null
                val lastFoundSlashIndex = string.lastIndexOf('/')
                if (lastFoundSlashIndex > -1) {
                    subStrFirst = string.substring(0, lastFoundSlashIndex + 1)
                    string = string.substring(lastFoundSlashIndex + 1)
                }

                // Format the newly entered number
                if (string.isNotEmpty()) {
                    // Which field is active depends on how many slashes precede it, matched
                    // against the field-order integers in resources.
                    if (numSlashesInString == context.resources.getInteger(R.integer.month_field_order)) {
                        val month = string.toInt()
                        when {
                            // Out of range: this shows the error and returns before the rewrite,
                            // leaving the text as typed and dateString at its earlier value.
                            month < 0 || month > 12 -> {
                                dueDateEditText.error = context.getString(R.string.keypad_enter_valid_month)
                                return
                            }
                            // A single 0 or 1 waits for a second digit. A 3 becomes 03/ at once,
                            // and 12 becomes 12/.
                            string.length == 2 || month >= 2 ->
                                string = String.format(Locale.getDefault(), "%02d", month) + "/"
                        }
                    } else if (numSlashesInString == context.resources.getInteger(R.integer.day_field_order)) {
                        val day = string.toInt()
                        when {
                            day < 0 || day > 31 -> {
                                dueDateEditText.error = context.getString(R.string.keypad_enter_valid_date)
                                return
                            }
                            // Likewise a day of 0 to 3 waits, since a second digit may follow,
                            // while 4 becomes 04/.
                            string.length == 2 || day >= 4 ->
                                string = String.format(Locale.getDefault(), "%02d", day) + "/"
                        }
                    } else if (numSlashesInString == context.resources.getInteger(R.integer.year_field_order)) {
                        if (string.toInt() < 0) {
                            dueDateEditText.error = context.getString(R.string.keypad_enter_valid_year)
                            return
                        }
                    }
                }
                if (subStrFirst != null) {
                    string = subStrFirst + string
                }

                // Rewrite the text without re-triggering this watcher
                this@KeypadDatePickerController.dateString = string
                // Removing the watcher during setText stops it running on its own rewrite. The
                // cursor then moves to the end.
                val watcher = this
                dueDateEditText.apply {
                    removeTextChangedListener(watcher)
                    setText(string)
                    val length = string.length
                    setSelection(length, length)
                    addTextChangedListener(watcher)
                }
            }
        })
    }

    /**
     * Runs on gaining and on losing focus, recoloring the label either way.
     */
    private fun handleFocusChange(v: View, hasFocus: Boolean) {
        with(dueDateTextView) {
            setTextColor(ContextCompat.getColor(this@KeypadDatePickerController.context, R.color.primary))
        }
        sendDateTappedEvent()
    }
}
