/*
 * Holds a game's id, date and word. Equality, hashing and the text form all use the three fields,
 * and the text reads BabbleGameInfo(id=..., gameDate=..., word=...).
 */
package unnamed

class BabbleGameInfo(
    val gameId: Int,
    val gameDate: String,
    val word: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BabbleGameInfo) return false

        return gameId == other.gameId
                && gameDate == other.gameDate
                && word == other.word
    }

    override fun hashCode(): Int {
        // An Int hashes to itself, so gameId 2 starts the result at 2. Each later field is then
        // folded in by multiplying the result by 31 and adding that field's hash.
        var result = gameId.hashCode()
        result = 31 * result + gameDate.hashCode()
        result = 31 * result + word.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = AppUtils6.buildIntStrings("BabbleGameInfo(id=", gameId, ", gameDate=", gameDate, ", word=")
        return FormatUtils.appendAndFinish(word, ")", builder)
    }
}
