package unnamed

/**
 * A failed load (no connection, a server error, or nothing to show): the same state as
 * [ApiError], under the name the flow code uses.
 */
typealias ConnectivityState = ApiError
