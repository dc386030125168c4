package unnamed

/**
 * The US states (RegionCode: code and name) as ScreenContentStore variant 3 wraps them. Entries in
 * data may be null, so readers must handle them.
 */
data class UsStatesUpdate(val data: List<RegionCode?>) : StatesUpdate
