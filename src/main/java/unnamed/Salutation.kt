/*
 * Holds a salutation text together with its week range and description.
 */
package unnamed

data class Salutation(
    val salutation: String,
    val weekRange: String,
    val description: String
)
