/*
 * Immutable game record of id, date, word and user info, printed as BabbleGameInfo.
 */
package unnamed

data class BabbleGameInfo2(
    val id: Long,
    val gameDate: Long,
    val word: String,
    val userInfo: UserInfo3,
) {
    override fun toString(): String =
        "BabbleGameInfo(id=" + id + ", gameDate=" + gameDate + ", word=" + word + ", userInfo=" + userInfo + ")"
}
