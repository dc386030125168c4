package unnamed

/**
 * A media record as the media sync names it: a [MediaFile], a bumpie ([BumpiePhoto]) or a memory
 * ([MemoryPhoto]).
 */
typealias MediaRecord = MediaFile
