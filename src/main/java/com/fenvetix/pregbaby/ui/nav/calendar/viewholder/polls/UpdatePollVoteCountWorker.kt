/*
 * Overwrites the voteCount of one poll_answer row, found by its answerId, in a background job.
 * enqueue packs the two strings into input data under the same keys that doWork reads, then
 * schedules a one-time request with no constraints. doWork fails when either key is missing, or
 * when the database or the compiled statement is null. Otherwise it runs the update and reports
 * success.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper

class UpdatePollVoteCountWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val voteCount = inputData.getString("voteCount") ?: return Result.failure()
        val answerId = inputData.getString("answerId") ?: return Result.failure()

        return updateVoteCount(voteCount, answerId)
    }

    /**
     * Compiles updateSql and binds voteCount to the SET parameter and answerId to the WHERE
     * parameter. The statement is closed by use even if execute throws.
     */
    private fun updateVoteCount(voteCount: String, answerId: String): Result {
        val pollQueries = DatabaseHelper.getInstance(context).writableDatabase ?: return Result.failure()

        val statement = pollQueries.compileStatement(updateSql) ?: return Result.failure()
        statement.use {
            it.bindString(1, voteCount)
            it.bindString(2, answerId)
            it.execute()
        }
        // Success is returned even when no row has this answerId, because execute reports no row
        // count.
        return Result.success()
    }

    private val updateSql: String
        get() = """
            UPDATE poll_answer
            SET voteCount = ?
            WHERE answerId = ?
            """

    companion object {

        /**
         * Both values are sent as strings, so a caller holding a numeric count must convert it
         * before enqueuing.
         */
        fun enqueue(context: Context, voteCount: String, answerId: String) {
            val data = workDataOf(
                "voteCount" to voteCount,
                "answerId" to answerId
            )

            val request = OneTimeWorkRequestBuilder<UpdatePollVoteCountWorker>()
                .setInputData(data)
                .build()

            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
