package unnamed

import android.os.Bundle

/** Takes the time chosen in a picker from [TimePickers], with the request data it was opened with. */
fun interface TimePickerResultListener {
    fun onTimeSet(hour: Int, minute: Int, extras: Bundle?)
}
