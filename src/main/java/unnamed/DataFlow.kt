package unnamed

/** kotlinx.coroutines' Flow, under the name these callers use. */
typealias DataFlow<T> = kotlinx.coroutines.flow.Flow<T>
