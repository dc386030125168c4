/*
 * Wraps a single growth tracker record as a records holder.
 */
package unnamed

data class GrowthTracker(val records: GrowthTrackerRecord) : RecordsHolder
