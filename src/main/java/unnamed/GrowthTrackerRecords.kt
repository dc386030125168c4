/*
 * Pairs one growth tracker record with a label and a timestamp.
 */
package unnamed

data class GrowthTrackerRecords(override val timestamp: Long, val records: GrowthTrackerRecord, val label: String): Timestamped
