package unnamed

/**
 * The due date calculator's log line when a date click finds another calculation method than the
 * one it edits (the click is then dropped). [kind] tells which handler logged it: 1 last period,
 * 3 conception date, 4 ultrasound, 7 transfer date (IVF). Built only when the logger writes it.
 */
class UnexpectedMethodLog(private val method: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = "Unexpected method for ${handlerName()}: $method"

    private fun handlerName(): String = when (kind) {
        1 -> "onLastPeriodDateClick"
        3 -> "onConceptionDateClick"
        4 -> "onUltrasoundDateClick"
        7 -> "onTransferDateClick"
        else -> "kind $kind"
    }
}
