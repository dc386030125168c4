package datepicker

import android.os.Bundle

/**
 * The host of a [DatePickerFactory] picker: told the chosen day (midnight of that day, device
 * zone) and the picker's arguments.
 */
interface OffersUi {
    fun onBirthDateSelected(timeInMillis: Long, state: Bundle?)
}
