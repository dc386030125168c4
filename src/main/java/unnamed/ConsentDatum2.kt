/*
 * Pairs a type name with a consent fragment, printed under the name ConsentDatum.
 */
package unnamed

data class ConsentDatum2(
    val __typename: String,
    val consentDataFragment: ConsentDataFragment
) {
    override fun toString() = "ConsentDatum(__typename=$__typename, consentDataFragment=$consentDataFragment)"
}
