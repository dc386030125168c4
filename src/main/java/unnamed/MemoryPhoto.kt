package unnamed

/**
 * A memory photo as the media sync names it: the memory [MediaFile] of one milestone, [Memory2].
 */
typealias MemoryPhoto = Memory2
