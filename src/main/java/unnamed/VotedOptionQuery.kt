package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * The member's stored answer to a poll (the MemberPollAnswer row of the member and the poll's
 * artifact), as the poll loader runs it through performSuspending: the answer's id, or null when
 * the member has not voted. Both ids are bound as statement parameters.
 */
class VotedOptionQuery(private val memberId: Long, private val pollId: Long) : (SQLiteConnection) -> Long? {

    override fun invoke(connection: SQLiteConnection): Long? =
        connection.prepare("SELECT `AnswerId` FROM `MemberPollAnswer` WHERE `UserId` = ? AND `ArtifactId` = ? LIMIT 1").use {
            it.bindLong(1, memberId)
            it.bindLong(2, pollId)
            if (it.step() && !it.isNull(0)) it.getLong(0) else null
        }
}
