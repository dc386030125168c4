package unnamed

/**
 * A value that carries growth tracker records ([GrowthTracker] holds one record).
 */
interface RecordsHolder
