/*
 * Models one word game as nested immutable values: the game's id, date and word, plus the user's
 * guesses and statistics.
 */
package com.fenvetix.pregbaby.api.model.babble

data class BabbleGameInfo(
    val id: Long,
    val gameDate: Long,
    val word: String,
    val userInfo: UserInfo
) {
    data class UserInfo(
        val guesses: List<Guess>,
        val stats: Stats
    ) {
        data class Guess(
            val guess: String,
            val number: Int
        )

        /**
         * Holds six separate guess counters beside the streak and games-played totals.
         */
        data class Stats(
            val currentStreak: Int,
            val longestStreak: Int,
            val gamesPlayed: Int,
            val guess1: Int,
            val guess2: Int,
            val guess3: Int,
            val guess4: Int,
            val guess5: Int,
            val guess6: Int
        )
    }
}
