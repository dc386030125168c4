package com.fenvetix.pregbaby.ui.nav.landing

import android.content.Context
import com.fenvetix.pregbaby.ui.nav.landing.datePicker.ControlDatePickerController
import com.fenvetix.pregbaby.ui.nav.landing.datePicker.DatePickerController
import com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker
import java.util.Calendar

/**
 * The welcome screen's due-date picker: sets the picker up with its default date and range, and
 * gives the welcome screen the chosen date and whether it is usable.
 */
class WelcomePresenter(
    context: Context,
    datePicker: WelcomeDatePicker,
) {
    private val controller: DatePickerController = ControlDatePickerController(datePicker, context).apply {
        initDatePicker()
        setDateRange()
    }

    /** Shows the given due date on the picker; getDueDate then gives its text. */
    fun setDate(calendar: Calendar) {
        controller.setDueDate(calendar)
    }

    /** The picker's date text ("M/d/yyyy"), empty while none is chosen. */
    fun getDueDate(): String = controller.dueDate

    fun isValid(): Boolean = controller.dateIsValid()

    /** Continue was pressed without a usable date. */
    fun onContinue() {
        controller.showError()
    }
}
