/*
 * Pairs a type name string with a user game stats fragment.
 */
package unnamed

data class BabbleUserGameStats(
    val __typename: String,
    val babbleUserGameStatsFragment: BabbleUserGameStatsFragment
)
