package unnamed

/**
 * The lazy log lines of AppRepository's logout and sign-in steps that carry at most one value;
 * [kind] names the line (the numbers its call sites pass): 4 the session cookie found at an
 * authentication logout, 10 no valid cookie left, 13 the stage notifications work enqueued for the
 * active child (null: only cancelling), 19 the app widgets asked to update, 24 the logout's type.
 */
class AppRepositoryLogMessage(private val value: Any?, private val kind: Int) : () -> String {

    override fun invoke(): String = when (kind) {
        4 -> "logout: session cookie present: $value"
        10 -> "logout: no valid cookies"
        13 -> if (value == null) "UserStageNotificationsWorker: cancel only" else "UserStageNotificationsWorker: enqueued, child=$value"
        19 -> "Updating app widgets"
        24 -> "logout: type=$value"
        else -> value.toString()
    }
}
