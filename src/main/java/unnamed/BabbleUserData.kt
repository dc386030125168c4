/*
 * Bundles a user's Babble game stats, list of game infos and current game, each nullable, as one
 * BabyNamesState.
 */
package unnamed

data class BabbleUserData(
    val babbleUserGameStats: BabbleUserGameStats?,
    val babbleGameInfo: List<BabbleGameInfo>?,
    val babbleUserGame: BabbleUserGame?
) : BabyNamesState {
    override fun toString(): String =
        "Data(babbleUserGameStats=$babbleUserGameStats, babbleGameInfo=$babbleGameInfo, babbleUserGame=$babbleUserGame)"
}
