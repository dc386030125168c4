package unnamed

/**
 * The data required to render the KickTracker
 *
 * @param activeSession the current [KickSession] active session (if available)
 * @param sessions all tracked sessions [KickSession]
 * @param isLoyaltyProgramEnabled represents whether Loyalty Program feature is enabled
 * @param isLoyaltyProgramUserOptedIn represents whether user opted in for Loyalty Program feature
 * @param showReminderTip represents whether the reminder tip is shown
 */
data class KickTrackerData(
    val activeSession: KickSession?,
    val sessions: List<KickSession>,
    val isLoyaltyProgramEnabled: Boolean,
    val isLoyaltyProgramUserOptedIn: Boolean,
    val showReminderTip: Boolean
)
