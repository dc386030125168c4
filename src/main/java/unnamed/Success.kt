package unnamed

/**
 * A loaded state under the name the consent and profile screens match on: the same state as
 * [ApiSuccess].
 */
typealias Success<T> = ApiSuccess<T>
