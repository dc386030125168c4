package unnamed

/**
 * A load in progress. [data] is what was shown before it started (null on a first load), so a
 * screen can keep it on display while the new data comes in.
 */
data class ConsentDisabledState(@JvmField val data: Any?) : ConsentFeedData
