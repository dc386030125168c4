/*
 * Pairs a typename string with its consent data fragment.
 */
package unnamed

data class ConsentDatum(
    val __typename: String,
    val consentDataFragment: ConsentDataFragment
)
