package unnamed

/**
 * The due date calculator's log line when a date click or a picked date finds the calculator in a
 * state that does not take it (the click is then dropped). [kind] tells which handler logged it:
 * 1 last period, 3 conception date, 4 ultrasound, 8 a picked date (onResult), 10 transfer date. Built only
 * when the logger writes it.
 */
class UnexpectedStateLog(private val state: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = "Unexpected state for ${handlerName()}: $state"

    private fun handlerName(): String = when (kind) {
        1 -> "onLastPeriodDateClick"
        3 -> "onConceptionDateClick"
        4 -> "onUltrasoundDateClick"
        8 -> "onResult"
        10 -> "onTransferDateClick"
        else -> "kind $kind"
    }
}
