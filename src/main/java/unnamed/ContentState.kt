package unnamed

/**
 * Loaded data: the same state as [ApiSuccess].
 */
typealias ContentState<T> = ApiSuccess<T>
