package unnamed

/** kotlinx.coroutines' Flow, under the name these callers use. */
typealias Flow2<T> = kotlinx.coroutines.flow.Flow<T>
