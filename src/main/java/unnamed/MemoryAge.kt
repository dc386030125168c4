package unnamed

/**
 * A memory's age as the media sync names it, the [Milestone] it is filed under: none yet (the
 * newborn milestone, [EmptyRecordB]), a month of the first year ([Month]) or a year or more
 * ([EmptyRecordA]).
 */
typealias MemoryAgeNone = EmptyRecordB

typealias MemoryAgeMonths = Month

typealias MemoryAgeYearOrMore = EmptyRecordA

/**
 * The age in months that the media sync sends for a memory filed under [milestone] (its
 * weekOrAge): 0 for the newborn milestone, the month of a [Month], 12 for a year or more; the
 * inverse of the mapping the sync applies to the records it downloads.
 */
fun memoryAgeToMonths(milestone: Milestone): Int = when (milestone) {
    is Month -> milestone.month
    MemoryAgeYearOrMore -> 12
    else -> 0
}
