package unnamed

/** A kotlinx.coroutines Flow of values of any type, under the name these callers use. */
typealias DataStream = kotlinx.coroutines.flow.Flow<Any?>
