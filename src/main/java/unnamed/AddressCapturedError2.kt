/*
 * Address-capture error event; its string form drops the trailing 2 from the class name.
 */
package unnamed

data class AddressCapturedError2(val message: String) : AddressCaptureEvent {
    override fun toString(): String {
        return "AddressCapturedError(message=$message)"
    }

}
