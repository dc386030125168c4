/*
 * Consent input value pairing a numeric id with its display label.
 */
package unnamed

data class ConsentInput(

    val id: Int,

    val label: String
)
