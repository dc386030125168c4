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

    companion object
}
