package unnamed

/** kotlinx.coroutines' Flow, under the name the registration and symptom view models use. */
typealias Flow3<T> = kotlinx.coroutines.flow.Flow<T>
