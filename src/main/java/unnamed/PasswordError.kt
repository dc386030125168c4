/*
 * An AuthError that holds only a message string and compares by it.
 */
package unnamed

data class PasswordError(val message: String) : AuthError
