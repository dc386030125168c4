/*
 * Pairs a GraphQL __typename with its person-name data fragment.
 */
package unnamed

data class ExpertName(
    val __typename: String,
    val personNameDataFragment: PersonNameDataFragment
)
