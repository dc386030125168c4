/*
 * Holds the due-date text and the allowed date range shared by the picker variants. Subclasses
 * write dateString as the user picks. Callers read it through dueDate and check it with
 * dateIsValid, which here only asks for non-empty text.
 */
package com.fenvetix.pregbaby.ui.nav.landing.datePicker

import android.content.Context
import com.fenvetix.pregbaby.util.DateUtil
import com.fenvetix.pregbaby.util.FirebaseUtil
import java.util.Calendar

/**
 * Abstract base class which encapsulates the date range logic, and provides some basic abstractions around
 * date related functionality.
 */
abstract class DatePickerController(open val context: Context) {

    protected var dateString = ""
    var sendDatePickerTappedEvent = true

    val dueDate: String
        get() = dateString

    val minDate: Long
        get() {
            // Recomputed on every read. The bound is one second before midnight sixteen years ago,
            // so that midnight itself passes a minimum check.
            DateUtil.getStartOfDayToday().apply {
                add(Calendar.YEAR, -16)
                add(Calendar.SECOND, -1)
                return timeInMillis
            }
        }

    val maxDate: Long
        get() {
            val instant = DateUtil.getStartOfDayToday()

            return DateUtil.getEndOfDay(DateUtil.convertMenstrualDateToDueDate(context, instant)).timeInMillis
        }

    abstract fun initDatePicker()
    abstract fun setDateRange()
    abstract fun setDueDate(dueDate: Calendar)
    abstract fun showError()

    open fun dateIsValid() = dateString.isNotEmpty()

    /**
     * Sends the tapped event at most once per controller, since the flag is cleared after the
     * first send. Setting the flag back to true allows one more send.
     */
    fun sendDateTappedEvent() {
        if(sendDatePickerTappedEvent) {
            FirebaseUtil.sendDateTappedEvent(context)
            sendDatePickerTappedEvent = false
        }
    }
}
