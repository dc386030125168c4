/*
 * Error message carrying its text; toString prints it as AddressLine1Error.
 */
package unnamed

data class AddressLine1Error2(override val message: String) : ErrorMessage3 {
    override fun toString() = "AddressLine1Error(message=$message)"
}
