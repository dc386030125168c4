package unnamed

/**
 * A log line, built only when the logger writes it; kind tells the call sites apart.
 * 3: the lead-gen offers the tracking manager now tracks (the offers); 5: the report-birth overlay
 * could not open add-baby; 11/12: a view holder's coroutine scope cancelled / created; 20: the splash
 * screen handling the notification status; 27/28: the report-birth checking dialog's close /
 * report-birth buttons.
 */
class LogMessageLambda(private val kind: Int, private val value: Any?) : () -> String {

    constructor(kind: Int) : this(kind, null)

    override fun invoke(): String = when (kind) {
        3 -> "Tracking offers: $value"
        5 -> "Unable to open add baby"
        11 -> "Coroutine scope cancelled"
        12 -> "Coroutine scope created"
        20 -> "handleNotificationStatus"
        27 -> "close clicked"
        28 -> "report birth clicked"
        else -> "kind $kind: $value"
    }
}
