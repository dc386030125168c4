/*
 * An error holding a message, usable as both error-message interface types.
 */
package unnamed

data class LastNameError(override val message: String): ErrorMessage, ErrorMessage3
