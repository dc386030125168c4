package unnamed

/**
 * The data of the daily insights query: the "dailyInsights" list as DailyInsightsResponseAdapter
 * reads and writes it. The list may be null, and so may each entry.
 */
class DailyInsights(@JvmField val dailyInsights: List<*>?)
