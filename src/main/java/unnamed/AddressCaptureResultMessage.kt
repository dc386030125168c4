package unnamed

/**
 * The address capture check's result line: whether the member is asked for an address; built only
 * when the logger writes it.
 */
class AddressCaptureResultMessage(private val eligible: Boolean) : () -> String {
    override fun invoke(): String = "Address capture eligibility: $eligible"
}
