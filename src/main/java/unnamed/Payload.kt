/*
 * Carries one form page string, with value equality from the data class.
 */
package unnamed

data class Payload(
    val formPage: String
) {
    override fun toString() = "Payload(formPage=${formPage})"
}
