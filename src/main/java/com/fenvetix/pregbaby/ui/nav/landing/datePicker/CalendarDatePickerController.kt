/*
 * Drives due-date entry through a platform date dialog. initDatePicker builds the dialog, seeded
 * with today, and makes the read-only text field open it. setDateRange copies the base class's
 * bounds onto the dialog's picker. Picks come back through handleDateSet, which clamps, formats
 * and shows the date. initDatePicker must run before setDateRange and setDueDate: both reach the
 * dialog through a safe call and silently do nothing while it is null.
 */
package com.fenvetix.pregbaby.ui.nav.landing.datePicker

import android.app.DatePickerDialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.landing.DueDateActivity
import com.fenvetix.pregbaby.util.FirebaseUtil
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

/**
 * Calendar date picker controller.
 * Leverages [android.app.DatePickerDialog] via [androidx.appcompat.app.AppCompatActivity]
 */
class CalendarDatePickerController(
    private val dueDateEditText: TextInputEditText,
    private val dueDateTextView: TextView,
    private val activity: AppCompatActivity
) : DatePickerController(activity) {

    var datePickerDialog: DatePickerDialog? = null

    override fun initDatePicker() {
        // Not focusable, so a tap raises the click listener below instead of opening a keyboard.
        dueDateEditText.isFocusable = false

        Calendar.getInstance().also {
            datePickerDialog = DatePickerDialog(
                activity,
                { _, year, month, dayOfMonth ->
                    handleDateSet(year, month, dayOfMonth)
                },
                it[Calendar.YEAR],
                it[Calendar.MONTH],
                it[Calendar.DAY_OF_MONTH]
            )
        }

        dueDateEditText.setOnClickListener { handleDateFieldClick() }
    }

    override fun setDateRange() {
        datePickerDialog?.datePicker?.minDate = minDate
        datePickerDialog?.datePicker?.maxDate = maxDate
    }

    override fun setDueDate(dueDate: Calendar) {
        // Stores and shows the text, and moves the dialog to the same day so that reopening it
        // starts there.
        dateString = DueDateActivity.convertCalendarToString(dueDate)
        dueDateEditText.setText(dateString)
        datePickerDialog?.updateDate(
            dueDate[Calendar.YEAR],
            dueDate[Calendar.MONTH],
            dueDate[Calendar.DAY_OF_MONTH]
        )
    }

    override fun showError() {
        dueDateEditText.error = context.getString(R.string.keypad_invalid_date)
    }

    private fun handleDateFieldClick() {
        with(dueDateTextView) {
            setTextColor(ContextCompat.getColor(activity, R.color.primary))
        }
        datePickerDialog?.show()
        sendDateTappedEvent()
    }

    private fun handleDateSet(year: Int, month: Int, dayOfMonth: Int) {
        // Builds the picked day at the current time of day, then pulls it back into
        // minDate..maxDate. A pick past maxDate is stored as maxDate itself before being formatted
        // into dateString.
        Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
            // Clamp the picked date to the allowed range
            if (timeInMillis > maxDate) {
                timeInMillis = maxDate
            } else if (timeInMillis < minDate) {
                timeInMillis = minDate
            }
            dateString = DueDateActivity.convertCalendarToString(this)
        }

        dueDateEditText.apply {
            setText(dateString)
            error = null
        }

        FirebaseUtil.sendDateCompletedEvent(activity)
    }
}
