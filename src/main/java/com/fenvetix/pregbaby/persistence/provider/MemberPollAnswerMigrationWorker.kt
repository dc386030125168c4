/*
 * Moves poll answers out of the legacy SQLite tables into FenvetixDatabase as a one-shot
 * background job. The companion's enqueue schedules a single run. doWork switches to the IO
 * dispatcher and calls migratePollAnswers. That method opens a transaction on the legacy database,
 * reads rows through readPollAnswers, inserts each one through the member poll answer DAO and then
 * drops both legacy tables. Any throw becomes a logged failure, so WorkManager does not retry the
 * run.
 */
package com.fenvetix.pregbaby.persistence.provider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenvetix.database.FenvetixDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger
import poll.MemberPollAnswer

/**
 * Copies the legacy poll answers into FenvetixDatabase, then drops the legacy tables.
 */
internal class MemberPollAnswerMigrationWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            migratePollAnswers()
            Result.success()
        } catch (e: Throwable) {
            Logger.e(TAG, e) { "Cannot migrate polls" }
            // Returning failure rather than retry ends this request for good, so a later attempt
            // needs another enqueue call.
            Result.failure()
        }
    }

    private fun migratePollAnswers() {
        val dbHelper = DatabaseHelper.getInstance(applicationContext)
        val db = dbHelper.writableDatabase
        try {
            // Reading, copying and both DROP statements run inside one legacy transaction. If
            // anything throws before setTransactionSuccessful, endTransaction rolls back and the
            // legacy tables stay in place.
            db.beginTransaction()
            val pollAnswers = readPollAnswers(db)
            val database = FenvetixDatabase.getInstance(applicationContext)
            pollAnswers.forEach { pollAnswer ->
                database.memberPollAnswerDao().insert(pollAnswer)
            }
            db.execSQL("DROP TABLE IF EXISTS member_poll_answer")
            db.execSQL("DROP TABLE IF EXISTS poll_answer")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Reads the legacy poll answers with a direct database connection
     */
    private fun readPollAnswers(db: SQLiteDatabase): List<MemberPollAnswer> {
        // Reads every row with no filter or order. A null cursor yields an empty list, and the
        // drops then still run.
        val cursor = db.query("member_poll_answer", arrayOf(
            "artifactId",
            "memberId",
            "pollQuestionId",
            "answerId",
            "isSentToServer"
        ), null, null, null, null, null) ?: return emptyList()
        return cursor.use {
            val artifactIdCol = cursor.getColumnIndex("artifactId")
            val memberIdCol = cursor.getColumnIndex("memberId")
            val pollQuestionIdCol = cursor.getColumnIndex("pollQuestionId")
            val answerIdCol = cursor.getColumnIndex("answerId")
            val isSenToServerCol = cursor.getColumnIndex("isSentToServer")
            mutableListOf<MemberPollAnswer>().apply {
                // Rewinds to before the first row so that moveToNext visits each row from the
                // start.
                cursor.moveToPosition(-1)
                while (cursor.moveToNext()) {
                    val artifactId = if (cursor.isNull(artifactIdCol)) null else cursor.getLong(artifactIdCol)
                    val memberId = if (cursor.isNull(memberIdCol)) null else cursor.getLong(memberIdCol)
                    val pollQuestionId = if (cursor.isNull(pollQuestionIdCol)) null else cursor.getLong(pollQuestionIdCol)
                    val answerId = if (cursor.isNull(answerIdCol)) null else cursor.getLong(answerIdCol)
                    val isSentToServerStr = if (cursor.isNull(isSenToServerCol)) null else cursor.getString(isSenToServerCol)
                    // A row with a null in any of the five columns is skipped and not migrated.
                    if (artifactId == null || memberId == null || pollQuestionId == null || answerId == null || isSentToServerStr == null) continue else {
                        // toBoolean yields true only for the text true in any letter case, so 1,
                        // yes or any other stored text becomes false.
                        add(MemberPollAnswer(artifactId, memberId, pollQuestionId, answerId, isSentToServerStr.toBoolean()))
                    }
                }
            }
        }
    }

    companion object {

        private const val TAG = "MemberPollAnswerMigrationWorker"

        /**
         * Enqueues the migration work
         */
        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequest.Builder(MemberPollAnswerMigrationWorker::class.java).build()
            )
        }

    }
}
