package unnamed

import android.os.Bundle

/**
 * Asks the dialog to open a date picker at [selection], allowing [start] to [end] (all epoch
 * millis); [requestData] comes back with the picked date and says which input it fills.
 */
data class DatePickerRequest(
    val selection: Long,
    val start: Long,
    val end: Long,
    val requestData: Bundle?,
) : DialogEvent
