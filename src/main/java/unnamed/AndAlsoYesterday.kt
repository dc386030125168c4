/*
 * Holds one snapshot of streak counts, games played, a guess count and a board, and exposes three
 * of the counts through AndAlsoYesterdayStats. Equality, hashing and text use all five fields.
 */
package unnamed

class AndAlsoYesterday(
   val currentStreak: Int,
   val longestStreak: Int,
   val gamesPlayed: Int,
   val guessCount: Int,
   val board: GameBoard
) : AndAlsoYesterdayStats {

   override fun gamesPlayedCount(): Int {
      return gamesPlayed
   }

   override fun currentStreakCount(): Int {
      return currentStreak
   }

   override fun longestStreakCount(): Int {
      return longestStreak
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AndAlsoYesterday) return false

      if (currentStreak != other.currentStreak) return false
      if (longestStreak != other.longestStreak) return false
      if (gamesPlayed != other.gamesPlayed) return false
      if (guessCount != other.guessCount) return false
      return board == other.board
   }

   /**
    * Uses the same five fields as equals, so equal objects hash alike. For streaks 1 and 2, 3
    * games and 4 guesses, h becomes 1, 33, 1026, 31810, and then 986110 plus the board's hash.
    */
   override fun hashCode(): Int {
      var h = currentStreak.hashCode()
      h = 31 * h + longestStreak
      h = 31 * h + gamesPlayed
      h = 31 * h + guessCount
      h = 31 * h + board.hashCode()
      return h
   }

   override fun toString(): String {
      return "AndAlsoYesterday(currentStreak=$currentStreak, longestStreak=$longestStreak, " +
         "gamesPlayed=$gamesPlayed, guessCount=$guessCount, board=$board)"
   }
}
