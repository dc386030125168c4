package unnamed

/**
 * What the growth tracker screen shows in its header: the active child, or null when there is
 * none.
 */
data class GrowthTrackerState(val baby: UserChild?)
