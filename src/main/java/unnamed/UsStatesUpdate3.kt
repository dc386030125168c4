package unnamed

/**
 * The US states (RegionCode: code and name) as ScreenContentStore variant 4 and above wrap them.
 * Equality compares the whole list.
 */
data class UsStatesUpdate3(@JvmField val data: List<RegionCode>) : TourUpdate
