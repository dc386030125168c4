package unnamed

/**
 * Form checks of the sign-up controller.
 */
object CoreUtils {

    /**
     * A strong password is 8 to 250 characters long and has at least two of: a digit, a letter,
     * another character (the rule of the sign-up screen's own password check).
     */
    @JvmStatic
    fun isStrongPassword(password: String): Boolean {
        if (password.length !in 8..250) return false
        val hasDigit = password.any { it in '0'..'9' }
        val hasLetter = password.any { it in 'a'..'z' || it in 'A'..'Z' }
        val hasOther = password.any { !(it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9') }
        return (hasDigit && hasLetter) || (hasDigit && hasOther) || (hasLetter && hasOther)
    }
}
