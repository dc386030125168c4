package unnamed

/**
 * Where the push-notification soft ask stands: not shown yet, due again after 7, 14 or 45 days,
 * or no longer asked. Kept by name in the app preferences.
 */
enum class ReminderPhase {
    Initial,
    After7Days,
    After14Days,
    After45Days,
    None;

    /** The state after the soft ask was shown in this one: each wait is followed by the next, the last by None. */
    fun nextState(): ReminderPhase = when (this) {
        Initial -> After7Days
        After7Days -> After14Days
        After14Days -> After45Days
        else -> None
    }

    companion object
}
