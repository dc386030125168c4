package unnamed

/**
 * A memory's age as the media sync names it, the [Milestone] it is filed under: none yet (the
 * newborn milestone, [EmptyRecordB]), a month of the first year ([Month]) or a year or more
 * ([EmptyRecordA]).
 */
typealias MemoryAgeNone = EmptyRecordB

typealias MemoryAgeMonths = Month

typealias MemoryAgeYearOrMore = EmptyRecordA
