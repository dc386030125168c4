package unnamed

/**
 * What the notifications charm shows (ChecklistFlowMapper's flag branch): whether the system lets the
 * app post notifications ([notificationsEnabled], read on each emission) and the flag it got ([enabled]).
 */
data class NotificationsCharmState(val notificationsEnabled: Boolean, val enabled: Boolean)
