package unnamed

/**
 * Which tracker entries a calendar tab offers (CalendarToolFragment.getFeatureFlags): whether the
 * kick monitor is shown and usable for the viewed week, and whether the growth tracker is shown.
 */
data class ToolFeatureFlags(
    val isKickMonitorVisible: Boolean,
    val isKickMonitorEnabled: Boolean,
    val isGrowthTrackerVisible: Boolean,
)
