package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/**
 * The database's session DAO (its sessionDatabase()), as DaoProvider hands it out (kind 2) and as
 * SessionStatsRepository runs its reads on it: [roomDatabase] is the database they run in.
 */
class SessionDatabase(@JvmField val roomDatabase: RoomDatabase) {

    /**
     * Stores a member's poll answer (the MemberPollAnswer row keyed by the poll's artifact and the
     * member), replacing an earlier answer of the same member to the same poll. Values are bound.
     */
    suspend fun save(answer: MemberPollAnswerEntity) {
        performSuspending(roomDatabase, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `MemberPollAnswer` (`PollQuestionId`,`AnswerId`,`IsSentToServer`,`ArtifactId`,`UserId`) VALUES (?,?,?,?,?)"
            ).use {
                it.bindLong(1, answer.pollQuestionId)
                it.bindLong(2, answer.answerId)
                it.bindLong(3, if (answer.isSentToServer) 1L else 0L)
                it.bindLong(4, answer.memberPollId.artifactId)
                it.bindLong(5, answer.memberPollId.userId)
                it.step()
            }
        }
    }
}
