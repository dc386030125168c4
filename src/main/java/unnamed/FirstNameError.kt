/*
 * First-name error that exposes the given text as its message.
 */
package unnamed

data class FirstNameError(override val message: String) : ErrorMessage
