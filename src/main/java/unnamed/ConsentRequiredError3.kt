package unnamed

data class ConsentRequiredError3(
    val consents: ArrayList<Consent2>,
) : ConsentRequirement2 {
    /**
     * Prints the name ConsentRequiredError, without the 3, in logs.
     */
    override fun toString(): String = "ConsentRequiredError(consents=" + consents + ")"
}
