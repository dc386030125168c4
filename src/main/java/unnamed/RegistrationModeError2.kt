/*
 * Error state carrying a message. It prints as RegistrationModeError(message=...).
 */
package unnamed

data class RegistrationModeError2(
    val message: String
) : StateErrorBase {
    override fun toString(): String = "RegistrationModeError(message=$message)"
}
