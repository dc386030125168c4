/*
 * Records one member's answer to a poll artifact in the local member_poll_answer table. doWork
 * gets the writable database and reads the ids from the worker's input data, failing when the
 * database or any string input is missing. It then calls hasAnswer to pick between updateAnswer
 * and insertAnswer, so each member and artifact pair is written once and then overwritten. The
 * three helpers all run against the database handle that doWork obtained, and each one compiles
 * its SQL per call and closes the statement through use.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.persistence.provider.memberPollAnswer.MemberPollSelection

class MemberPollInsertWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {

        val pollsQueries = DatabaseHelper.getInstance(context).writableDatabase ?: return Result.failure()

        // A missing artifactId or memberId falls back to 0 and does not fail the work, unlike the
        // string inputs below.
        val id = inputData.getLong("artifactId", 0)
        val memberId = inputData.getLong("memberId", 0)
        val pollQuestionId = inputData.getString("questionId") ?: return Result.failure()
        val answerId = inputData.getString("answerId") ?: return Result.failure()
        val isSentToServer = inputData.getString("isSentToServer") ?: return Result.failure()

        // The row is keyed on memberId plus artifactId. A second answer for the same pair replaces
        // only answerId, so pollQuestionId and isSentToServer keep their values from the first
        // insert.
        if (hasAnswer(pollsQueries, memberId, id)) {
            updateAnswer(pollsQueries, memberId, id, answerId)
        } else {
            insertAnswer(pollsQueries, id, memberId, pollQuestionId, answerId, isSentToServer)
        }

        return Result.success()
    }

    /**
     * The selection is capped at one row, so the cursor count is 0 or 1. A null cursor is read as
     * no answer, which leads doWork to insert.
     */
    fun hasAnswer(database: SQLiteDatabase, memberId: Long, artifactId: Long): Boolean {
        val where = MemberPollSelection()
        where.memberId(memberId).and().artifactId(artifactId).limit(1)
        // Passing null columns selects every column. Only the row count is used here.
        val cursor = database.query("member_poll_answer", null, where.sel(), where.args(), null, null, null)
        cursor?.use {
            return it.count > 0
        }
        return false
    }

    /// region INSERT QUERIES

    private val insertSql: String
        get() = "INSERT INTO member_poll_answer (\nartifactId, \nmemberId, \npollQuestionId, \nanswerId, \nisSentToServer\n) VALUES (?, ?, ?, ?, ?)"

    fun insertAnswer(
        database: SQLiteDatabase,
        artifactId: Long,
        memberId: Long,
        questionId: String,
        answerId: String,
        sentToServer: String
    ) {
        // The bind indices are 1-based and follow the column order in insertSql: artifactId,
        // memberId, pollQuestionId, answerId, isSentToServer.
        val statement = database.compileStatement(insertSql)
        statement?.use {
            it.clearBindings()
            statement.bindLong(1, artifactId)
            statement.bindLong(2, memberId)
            statement.bindString(3, questionId)
            statement.bindString(4, answerId)
            statement.bindString(5, sentToServer)
            // The row id returned by executeInsert is discarded, so a failed insert is not seen by
            // doWork.
            statement.executeInsert()
        }
    }

    /// endregion

    /// region UPDATE QUERIES

    private val updateSql: String
        get() = "UPDATE member_poll_answer\nSET answerId = ?\nWHERE memberId = ? \nAND artifactId = ?"

    /**
     * Changes answerId on every row that matches both memberId and artifactId, and leaves the
     * other columns as they are.
     */
    private fun updateAnswer(
        database: SQLiteDatabase,
        memberId: Long,
        artifactId: Long,
        answerId: String
    ) {
        val statement = database.compileStatement(updateSql)
        statement?.use {
            statement.bindString(1, answerId)
            statement.bindLong(2, memberId)
            statement.bindLong(3, artifactId)

            // The number of affected rows is not checked.
            statement.execute()
        }
    }

    /// endregion

    companion object

}
