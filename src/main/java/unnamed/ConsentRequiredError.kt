/*
 * Error that carries the list of consents the user must still give.
 */
package unnamed

public data class ConsentRequiredError(
    public val consents: ArrayList<Consent7>,
) : ConsentRequirement
