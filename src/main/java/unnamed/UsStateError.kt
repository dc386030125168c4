/*
 * An error type whose only content is its message string.
 */
package unnamed

data class UsStateError(override val message: String) : ErrorMessage3
