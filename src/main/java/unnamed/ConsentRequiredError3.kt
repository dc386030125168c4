/*
 * Event listing the consents still required, printed as ConsentRequiredError.
 */
package unnamed

data class ConsentRequiredError3(
    val consents: List<Consent7>,
) : AddressCaptureEvent {
    override fun toString(): String = "ConsentRequiredError(consents=" + consents + ")"
}
