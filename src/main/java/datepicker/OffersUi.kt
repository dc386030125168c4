package datepicker

import android.os.Bundle

/**
 * The host of a [DatePickerFactory] picker: told the chosen day (midnight of that day, device
 * zone) and the picker's arguments (with any keys the host added to them).
 */
interface OffersUi {
    fun onDateSelected(selection: Long, tag: Bundle?)
}
