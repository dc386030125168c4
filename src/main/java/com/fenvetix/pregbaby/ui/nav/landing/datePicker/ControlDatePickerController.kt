package com.fenvetix.pregbaby.ui.nav.landing.datePicker

import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.landing.DueDateActivity
import com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker
import java.util.Calendar
import javax.inject.Inject

/**
 * Control date picker controller.
 * Leverages [WelcomeDatePicker].
 */
class ControlDatePickerController(
    private val datePicker: WelcomeDatePicker,
    override val context: Context
) : DatePickerController(context) {

    @Inject
    lateinit var remoteConfig: BcRemoteConfig

    override fun initDatePicker() {
        // Fills remoteConfig, so it has to run before regDefaultWeek is read below.
        PregBabyApplication.getDaggerComponent().inject(this)

        Calendar.getInstance().apply {
            // 40 weeks from today, less the configured week (week 4 when out of range)
            add(
                Calendar.WEEK_OF_YEAR,
                40 - (remoteConfig.regDefaultWeek.takeIf { it in 0..40 }
                    ?: 4))
            // Seeds a default, so dateIsValid is true even if the user never moves the picker.
            dateString = DueDateActivity.convertCalendarToString(this)

            datePicker.init(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)) { _, year, monthOfYear, dayOfMonth ->
                dateString = "${monthOfYear + 1}/$dayOfMonth/$year"
                sendDateTappedEvent()
            }
        }
    }

    override fun setDateRange() {
        datePicker.setMinDate(minDate)
        datePicker.setMaxDate(maxDate)
    }

    override fun setDueDate(dueDate: Calendar) {
        datePicker.updateDate(
            dueDate[Calendar.YEAR],
            dueDate[Calendar.MONTH],
            dueDate[Calendar.DAY_OF_MONTH]
        )
        // updateDate notifies no listener, so the text is taken from the picker here, after its
        // clamping to the range, as the keypad variant's text watcher does.
        dateString = "${datePicker.month + 1}/${datePicker.dayOfMonth}/${datePicker.year}"
    }

    /**
     * This picker gives no input to flag, so there is nothing to show.
     */
    override fun showError() { /* no-op */ }
}
