/*
 * An ErrorMessage that carries a last-name error text.
 */
package unnamed

data class LastNameError2(override val message: String) : ErrorMessage {
    /**
     * Prints the name LastNameError, without the trailing 2.
     */
    override fun toString(): String = "LastNameError(message=$message)"
}
