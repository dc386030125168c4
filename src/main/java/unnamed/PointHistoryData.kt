package unnamed

/**
 * The loyalty point history as its screen lists it: the entries grouped by day ([days], newest
 * pages first as loaded) and the state of the last page load ([loadState]: more to load, failed,
 * or loaded with or without further pages), which decides the row after the entries.
 */
data class PointHistoryData(
    @JvmField val days: List<EntriesByDate>,
    @JvmField val loadState: Any
)
