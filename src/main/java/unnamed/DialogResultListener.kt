package unnamed

import android.os.Bundle

/**
 * Receives the date (or date and time) that a picker shown by [DatePickerDialogs] was closed with:
 * [requestData] is the bundle the picker was created with, [millis] the chosen moment.
 */
fun interface DialogResultListener {
    fun onDateSet(requestData: Bundle?, millis: Long)
}
