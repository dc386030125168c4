/*
 * Pairs a typename string with the person data for an expert.
 */
package unnamed

data class ExpertPage(
    val __typename: String,
    val personDataFragment: PersonDataFragment
) {
}
