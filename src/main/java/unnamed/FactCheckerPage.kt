/*
 * Pairs a type-name string with a PersonDataFragment in one immutable value.
 */
package unnamed

data class FactCheckerPage(
    val __typename: String,
    val personDataFragment: PersonDataFragment
)
