package unnamed

/** How many players gave one answer of a game (the game results' per-answer count). */
data class AnswerTally(val answerId: String, val count: Int)
