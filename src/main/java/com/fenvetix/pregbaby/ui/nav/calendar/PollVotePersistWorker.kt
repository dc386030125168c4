/*
 * Stores one member's answer to one poll in the member_poll_answer table. doWork reads the member,
 * poll and answer ids from input data written by buildInputData. It then uses hasAnswer to choose
 * between an UPDATE of the existing row and an INSERT of a new one. Each runs through a compiled
 * statement whose outcome becomes the work Result. Rows are keyed by memberId and artifactId, with
 * artifactId holding the poll id.
 */
package com.fenvetix.pregbaby.ui.nav.calendar

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.persistence.provider.poll.MemberPollSelection

class PollVotePersistWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Returns success only when exactly one row is reported changed. An exception thrown by the
     * counted update maps to 0 and so to failure.
     */
    private fun updateAnswer(
        database: SQLiteDatabase,
        memberId: Long,
        pollId: Long,
        arg_answerId: Long,
        arg_answerRecorded: Boolean
    ): Result {
        val updateSql = """
            UPDATE 
                member_poll_answer
            SET 
                pollQuestionId = ?,
                answerId = ?, 
                isSentToServer = ?
            WHERE 
                memberId = ? 
                AND artifactId = ?""".trimIndent()
        val updateStatement = database.compileStatement(updateSql)
        val result = updateStatement.use {
            it.bindLong(1, arg_answerId)
            it.bindLong(2, arg_answerId)
            // The flag is stored as the text "true" or "false", not as an integer.
            it.bindString(3, arg_answerRecorded.toString())
            it.bindLong(4, memberId)
            it.bindLong(5, pollId)
            it.execute()
            try {
                it.executeUpdateDelete()
            } catch (e: Throwable) {
                0
            }
        }
        return if (result == 1) {
            Result.success()
        } else {
            Result.failure()
        }

    }

    /**
     * executeInsert returns the new row id. Both a -1 from SQLite and a caught exception map to
     * failure.
     */
    fun insertAnswer(
        database: SQLiteDatabase,
        memberId: Long,
        pollId: Long,
        arg_answerId: Long,
        arg_answerRecorded: Boolean
    ): Result {

        val insertSql = """
            INSERT INTO member_poll_answer (
                artifactId, 
                memberId, 
                pollQuestionId, 
                answerId, 
                isSentToServer
            ) 
            VALUES (?, ?, ?, ?, ?)
        """.trimIndent()

        val insertStatement = database.compileStatement(insertSql)
        val result = insertStatement.use {
            it.clearBindings()
            it.bindLong(1, pollId)
            it.bindLong(2, memberId)
            it.bindLong(3, arg_answerId)
            it.bindLong(4, arg_answerId)
            it.bindString(5, arg_answerRecorded.toString())
            try {
                it.executeInsert()
            } catch (e: Throwable) {
                -1L
            }
        }

        return if (result == -1L) {
            Result.failure()
        } else {
            Result.success()
        }
    }

    fun hasAnswer(
        database: SQLiteDatabase,
        memberId: Long,
        pollId: Long
    ): Boolean {
        // Only the presence of a row matters, so limit(1) keeps the query to at most one row, and
        // a count above zero means an answer already exists.
        val selection = MemberPollSelection().forUser(memberId).and().pollId(pollId).limit(1)
        val query = database.query(
            "member_poll_answer",
            null,
            selection.sel(),
            selection.args(),
            null,
            null,
            null
        )
        // A null cursor counts as no answer, which leads doWork to insert.
        return query?.use {
            it.count > 0
        } ?: false
    }

    override fun doWork(): Result {
        val database = DatabaseHelper.getInstance(applicationContext).writableDatabase
            ?: return Result.failure()

        // -1 doubles as the missing marker, so a real id of -1 is rejected like an absent key. For
        // example, buildInputData(5, -1, 7, true) fails at the poll id.
        val memberId = inputData.getLong("ARGS.user_id", -1L).takeIf { it != -1L }
            ?: return Result.failure()

        val pollId= inputData.getLong("ARGS.poll_id", -1L).takeIf { it != -1L }
            ?: return Result.failure()

        val answerId = inputData.getLong("ARGS.answer_id", -1L).takeIf { it != -1L }
            ?: return Result.failure()

        // A missing flag defaults to false.
        val answerRecorded = inputData.getBoolean("ARGS.answer_recorded", false)

        return if (hasAnswer(database, memberId, pollId)) {
            updateAnswer(database, memberId, pollId, answerId, answerRecorded)
        } else {
            insertAnswer(database, memberId, pollId, answerId, answerRecorded)
        }


    }

    companion object {
        /**
         * These keys must match the ones doWork reads; note the member id goes under
         * "ARGS.user_id".
         */
        fun buildInputData(
            memberId: Long,
            pollId: Long,
            answerId: Long,
            answerRecorded: Boolean
        ): Data {
            return workDataOf(
                "ARGS.poll_id" to pollId,
                "ARGS.user_id" to memberId,
                "ARGS.answer_id" to answerId,
                "ARGS.answer_recorded" to answerRecorded
            )
        }
    }
}
