/*
 * Carries nullable streak counts, games played and six numbered guess fields for game stats.
 */
package unnamed

data class BabbleUserGameStatsFragment(
    val currentStreak: Int?,
    val longestStreak: Int?,
    val gamesPlayed: Int?,
    val guess1: Int?,
    val guess2: Int?,
    val guess3: Int?,
    val guess4: Int?,
    val guess5: Int?,
    val guess6: Int?
)
