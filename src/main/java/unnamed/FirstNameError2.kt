/*
 * Error message value for a first-name failure, with a fixed toString label.
 */
package unnamed

data class FirstNameError2(override val message: String) : ErrorMessage3 {
    override fun toString() = "FirstNameError(message=$message)"
}
