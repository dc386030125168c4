/*
 * Holds a state error message; toString prints it as EmailError.
 */
package unnamed

data class EmailError2(val message: String): StateErrorBase {
    override fun toString(): String = "EmailError(message=$message)"
}
